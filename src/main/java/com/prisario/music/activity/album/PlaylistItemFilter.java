/*
 * Tells the drag helper which tiles may move, comparing each position with MainFragment's playlist
 * adapter count.
 */
package com.prisario.music.activity.album;

import com.prisario.music.view.recycle.OnItemDragFilter;

final class PlaylistItemFilter implements OnItemDragFilter {
	final MainFragment fragment;

	PlaylistItemFilter(MainFragment fragment) {
		this.fragment = fragment;
	}

	// The trailing "create playlist" item cannot be dragged
	@Override
	public boolean canDrag(int position) {
		return position != fragment.playlistAdapter.getItemCount() - 1;
	}

}
