package com.prisario.music.view.recycle;

/**
 * The colour lines are drawn in.
 */
public interface ColorProvider
{
	int getColor();
}
