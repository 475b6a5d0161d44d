/*
 * Writes a reordered playlist list, whose sort values PlaylistAdapter.onItemMove has already
 * renumbered, to MusicSetManager when MusicEvents runs it.
 */
package com.prisario.music.activity.album;

import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.view.recycle.DragAdapter;

import java.util.List;

final class SavePlaylistOrderRunnable implements Runnable {
    final DragAdapter adapter;
    final List playlists;

    SavePlaylistOrderRunnable(DragAdapter adapter, List playlists) {
        this.adapter = adapter;
        this.playlists = playlists;
    }

    @Override
    public final void run() {
        MusicSetManager.getInstance().updateSort(playlists);
    }
}
