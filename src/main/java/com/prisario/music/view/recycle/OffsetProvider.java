package com.prisario.music.view.recycle;

/**
 * How far each end of a line stays from the edges of its item.
 */
public interface OffsetProvider
{
	int getOffset();
}
