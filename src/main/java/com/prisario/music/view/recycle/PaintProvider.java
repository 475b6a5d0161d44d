package com.prisario.music.view.recycle;

import android.graphics.Paint;

/**
 * A paint that carries both the colour and, as its stroke width, the size of the lines.
 */
public interface PaintProvider
{
	Paint getPaint();
}
