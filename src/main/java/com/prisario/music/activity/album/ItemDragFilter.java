/*
 * MusicListFragment passes this filter to DragSortCallback for user playlists; canDrag returns
 * true for every position, so any row can be dragged.
 */
package com.prisario.music.activity.album;

import com.prisario.music.view.recycle.OnItemDragFilter;

final class ItemDragFilter implements OnItemDragFilter
{
	final MusicListFragment fragment;

	ItemDragFilter(MusicListFragment musiclistfragment)
	{
		fragment = musiclistfragment;
	}

	@Override
	public boolean canDrag(int i)
	{
		return true;
	}
}
