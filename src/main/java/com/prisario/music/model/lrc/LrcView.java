package com.prisario.music.model.lrc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import media.music.musicplay.aghani.R;

/**
 * Draws the lyrics lines centered, the current one (set by seekTo) in the middle and in another
 * colour; says "No lyrics" when there are none.
 */
public class LrcView extends View {

    private static final int NORMAL_COLOR = 0xFF757575;
    private static final int CURRENT_COLOR = 0xFF3DA6F9;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private List<LrcLine> lines = new ArrayList<LrcLine>();
    /**
     * The last line whose time has come, or -1 before the first one.
     */
    private int currentLine = -1;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        lineHeight = paint.getFontSpacing() * 1.6f;
    }

    /**
     * Called by LrcLoader with the parsed lines, sorted by time.
     */
    void setLrc(List<LrcLine> lines) {
        this.lines = lines;
        currentLine = -1;
        invalidate();
    }

    public boolean hasLrc() {
        return !lines.isEmpty();
    }

    /**
     * Makes the line for the time (ms) the current one.
     */
    public void seekTo(long time) {
        int index = -1;
        for (int i = 0; i < lines.size() && lines.get(i).time <= time; i++) {
            index = i;
        }
        currentLine = index;
        invalidate();
    }

    /**
     * For tests: the highlighted line's text, or null when no line is.
     */
    public String getCurrentLineText() {
        return currentLine < 0 ? null : lines.get(currentLine).text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        if (lines.isEmpty()) {
            paint.setColor(NORMAL_COLOR);
            canvas.drawText(getContext().getString(R.string.playback_no_lyrics), x, centerY, paint);
            return;
        }
        // Before the first line, the first one waits in the middle, not highlighted.
        int middle = Math.max(currentLine, 0);
        for (int i = 0; i < lines.size(); i++) {
            float y = centerY + (i - middle) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            paint.setColor(i == currentLine ? CURRENT_COLOR : NORMAL_COLOR);
            canvas.drawText(lines.get(i).text, x, y, paint);
        }
    }
}
