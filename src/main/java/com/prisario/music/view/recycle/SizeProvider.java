package com.prisario.music.view.recycle;

/**
 * The thickness of a line, in pixels.
 */
public interface SizeProvider
{
	int getSize();
}
