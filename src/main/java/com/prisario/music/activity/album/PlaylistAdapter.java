/*
 * Binds the loaded playlists, as MusicSet entries, into PlaylistItemHolder rows and keeps the
 * changes made by drag reordering. onItemMove swaps two entries in memory, renumbers every entry's
 * sort value starting at 1, and hands a snapshot to SavePlaylistOrderRunnable through
 * MusicEvents.execute. setPlaylists replaces the list, and every bind reads the fragment's suffix
 * for the subtitle.
 */
package com.prisario.music.activity.album;

import android.view.LayoutInflater;
import android.view.View;

import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.image.AlbumImageLoader;
import com.prisario.music.util.DefaultSetProvider;
import com.prisario.music.view.recycle.DragAdapter;
import com.prisario.music.view.recycle.HeaderAdapter;
import com.prisario.music.view.recycle.RecyclerViewHolder;
import com.prisario.music.widget.MusicEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.music.musicplay.aghani.R;

final class PlaylistAdapter extends HeaderAdapter implements DragAdapter {

    private List playlists;
    private LayoutInflater inflater;
    /**
     * Supplies allMusicSuffix for subtitles and is passed on to each holder so rows can open
     * dialogs and fragments.
     */
    final PlaylistFragment fragment;

    public PlaylistAdapter(PlaylistFragment fragment, LayoutInflater inflater) {
        this.fragment = fragment;
        this.inflater = inflater;
    }

    @Override
    public final void bindItem(RecyclerViewHolder holder, int position) {
        PlaylistItemHolder albumHolder = (PlaylistItemHolder) holder;
        MusicSet set = (MusicSet) playlists.get(position);
        albumHolder.playlist = set;

        AlbumImageLoader.loadImage(albumHolder.albumView, set,
                DefaultSetProvider.getDefaultImage(2));
        albumHolder.titleView.setText(set.getName());
        // Subtitle is the song count plus the fragment's suffix; a count of 12 gives "12", then a
        // space, then the des_all_music string.
        albumHolder.artistView.setText(set.getCount() + fragment.allMusicSuffix);
    }

    public final void setPlaylists(List list) {
        this.playlists = list;
        notifyDataSetChanged();
    }

    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        // Moves are ignored when no list is loaded yet or when either index lies past the loaded
        // data.
        if (playlists == null ||
                fromPosition >= getDataCount() || toPosition >= getDataCount()) {
            return;
        }

        Collections.swap(playlists, fromPosition, toPosition);
        // The snapshot is what gets saved, so later swaps of playlists do not change the list the
        // runnable holds; renumbering after swapping positions 0 and 2 of [A,B,C] gives C sort 1,
        // B sort 2 and A sort 3.
        List copy = new ArrayList(playlists);
        for (int i = 0; i < copy.size(); i++) {
            ((MusicSet) copy.get(i)).setSort(i + 1);
        }
        MusicEvents.execute(new SavePlaylistOrderRunnable(this, copy));
    }

    @Override
    public final int getDataCount() {
        return playlists == null ? 0 : playlists.size();
    }

    @Override
    public final RecyclerViewHolder createItemHolder() {
        View view = inflater.inflate(R.layout.fragment_album_list_item, null);
        return new PlaylistItemHolder(fragment, view);
    }

}
