package com.prisario.music.view.recycle;

/**
 * Tells DragSortCallback whether the row at an adapter position may be dragged.
 */
public interface OnItemDragFilter
{
	boolean canDrag(int position);
}
