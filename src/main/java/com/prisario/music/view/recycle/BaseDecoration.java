package com.prisario.music.view.recycle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line after each item, except after the last one unless the builder's includeLast is set.
 * The subclass gives the room the line takes (getItemOffsets) and where it goes (getBounds);
 * orientation and reverse are read from the list's LinearLayoutManager before each use.
 */
public abstract class BaseDecoration extends RecyclerView.ItemDecoration
{
	protected OffsetProvider offsetProvider;
	protected ColorProvider colorProvider;
	protected DrawableProvider drawableProvider;
	protected SizeProvider sizeProvider;
	protected PaintProvider paintProvider;
	protected boolean includeLast;

	protected Orientation orientation = Orientation.VERTICAL;
	protected boolean reverse;

	/** Used for the colour provider's lines. */
	private final Paint colorPaint = new Paint();

	protected BaseDecoration(DecorationBuilder builder)
	{
		offsetProvider = builder.offsetProvider;
		colorProvider = builder.colorProvider;
		drawableProvider = builder.drawableProvider;
		sizeProvider = builder.sizeProvider;
		paintProvider = builder.paintProvider;
		includeLast = builder.includeLast;
	}

	/**
	 * The rectangle of the line that follows view. A zero width or height means a line through
	 * the middle of the gap, as thick as the paint's stroke.
	 */
	protected abstract Rect getBounds(RecyclerView parent, View view);

	/**
	 * The room an item with a line keeps for it.
	 */
	protected abstract void getItemOffsets(Rect outRect, RecyclerView parent);

	/**
	 * True when the next item sits on the left: a reversed list, or a right-to-left one.
	 */
	protected final boolean isLeftSide(RecyclerView parent)
	{
		boolean rtl = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL;
		return reverse != rtl;
	}

	/**
	 * Whether a line follows view: every item but the last, unless includeLast.
	 */
	boolean hasLine(RecyclerView parent, View view)
	{
		int position = parent.getChildAdapterPosition(view);
		return position != RecyclerView.NO_POSITION && (includeLast || position < parent.getAdapter().getItemCount() - 1);
	}

	private void readLayout(RecyclerView parent)
	{
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager)
		{
			LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
			orientation = linear.getOrientation() == LinearLayoutManager.HORIZONTAL ? Orientation.HORIZONTAL : Orientation.VERTICAL;
			reverse = linear.getReverseLayout();
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		readLayout(parent);
		if (hasLine(parent, view))
		{
			getItemOffsets(outRect, parent);
		} else
		{
			outRect.set(0, 0, 0, 0);
		}
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state)
	{
		readLayout(parent);
		for (int i = 0; i < parent.getChildCount(); i++)
		{
			View child = parent.getChildAt(i);
			if (hasLine(parent, child))
			{
				drawLine(canvas, getBounds(parent, child));
			}
		}
	}

	/**
	 * Fills bounds with the paint provider's paint, else the colour, else the drawable. Bounds of
	 * zero width or height are first widened around their middle to the line's thickness (the
	 * paint's stroke width, or the size).
	 */
	final void drawLine(Canvas canvas, Rect bounds)
	{
		Paint paint = null;
		int thickness = sizeProvider == null ? 0 : sizeProvider.getSize();
		if (paintProvider != null)
		{
			paint = paintProvider.getPaint();
			thickness = (int) paint.getStrokeWidth();
		} else if (colorProvider != null)
		{
			paint = colorPaint;
			paint.setColor(colorProvider.getColor());
		}
		Rect rect = new Rect(bounds);
		if (rect.width() == 0)
		{
			rect.left -= thickness / 2;
			rect.right = rect.left + thickness;
		} else if (rect.height() == 0)
		{
			rect.top -= thickness / 2;
			rect.bottom = rect.top + thickness;
		}
		if (paint != null)
		{
			canvas.drawRect(rect, paint);
		} else
		{
			Drawable drawable = drawableProvider.getDrawable();
			drawable.setBounds(rect);
			drawable.draw(canvas);
		}
	}
}
