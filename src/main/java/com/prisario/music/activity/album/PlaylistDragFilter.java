/*
 * Drag filter for the playlist list that lets every row be dragged, whatever its position, so
 * every playlist can be reordered.
 */
package com.prisario.music.activity.album;

import com.prisario.music.view.recycle.OnItemDragFilter;

final class PlaylistDragFilter implements OnItemDragFilter {

    final PlaylistFragment fragment;

    PlaylistDragFilter(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean canDrag(int position) {
        return true;
    }

}
