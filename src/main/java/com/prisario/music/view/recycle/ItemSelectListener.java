package com.prisario.music.view.recycle;

/**
 * A view holder told by DragSortCallback when it is picked up and when it is let go.
 */
public interface ItemSelectListener
{
	void onItemSelected();

	void onItemCleared();
}
