/*
 * Draws one circle for each adapter page of a ViewPager. setViewPager stores the pager and the
 * selected index and listens for later selections. onMeasure sizes the view to fit the row of
 * dots, and onDraw centres that row and fills only the dot at currentItem. With no pager or no
 * adapter the count is zero, so the view measures to padding plus stroke and draws nothing.
 */
package com.prisario.music.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot a page of a ViewPager, the current page's dot filled and the others outlined.
 */
public class CircleIndicator extends View {

    private static final int COLOR = 0xFF3DA6F9;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private ViewPager pager;
    private int currentItem;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in pixels scaled by density: at density 2 a dot is 16 px across and the gaps
        // are 24 px.
        radius = 4 * density;
        spacing = 12 * density;
        paint.setColor(COLOR);
        // A stroke of one density unit outlines unselected dots, and measurement adds it on both
        // sides so their edges are not clipped.
        paint.setStrokeWidth(density);
    }

    /**
     * Call after the pager has its adapter; the indicator then follows the pager's pages.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Reads the page shown now, because onPageSelected only reports later changes.
        currentItem = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                invalidate();
            }
        });
        // The page count sets the measured width, so a new pager needs a new layout pass as well
        // as a redraw.
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // With 3 pages at density 2 the content width is 3*16 + 2*24 + 2*2 = 100 px, before
        // padding is added.
        int width = (int) Math.ceil(count * 2 * radius + Math.max(count - 1, 0) * spacing + 2 * paint.getStrokeWidth())
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius + 2 * paint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float step = 2 * radius + spacing;
        // Centres the row, then moves one radius in to the first dot's centre; each following dot
        // is one step further (16 + 24 = 40 px at density 2).
        float x = (getWidth() - (count * 2 * radius + Math.max(count - 1, 0) * spacing)) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == currentItem ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
