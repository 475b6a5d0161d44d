package com.prisario.music.view.recycle;

/**
 * An adapter whose rows can be reordered by dragging; DragSortCallback reports each move.
 */
public interface DragAdapter
{
	void onItemMove(int from, int to);
}
