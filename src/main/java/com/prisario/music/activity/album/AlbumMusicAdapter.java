/*
 * Lists the songs of one music set for AlbumMusicFragment and highlights the song currently
 * playing. setData replaces the list and redraws every row. setSelectedMusic finds the song in the
 * list, and updateSelection then redraws only the rows that were highlighted before and after.
 * onBindViewHolder picks each row's background from selectedPosition and stores the song in the
 * holder for its clicks.
 */
package com.prisario.music.activity.album;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisario.music.entity.Music;
import com.prisario.music.model.image.AlbumImageLoader;
import com.prisario.music.util.DefaultSetProvider;

import java.util.List;

import media.music.musicplay.aghani.R;

final class AlbumMusicAdapter extends RecyclerView.Adapter {

    final AlbumMusicFragment fragment;

    private List musics;
    private LayoutInflater inflater;
    private int selectedPosition;

    public AlbumMusicAdapter(AlbumMusicFragment albumMusicFragment, LayoutInflater layoutInflater) {
        // -1 means no row is highlighted.
        this.selectedPosition = -1;
        this.fragment = albumMusicFragment;
        this.inflater = layoutInflater;
    }

    /**
     * Redraws only the rows whose highlight changes. For example, moving from 3 to 5 notifies rows
     * 3 and 5, and moving to -1 notifies only the old row. A value outside the list is still
     * stored but is not notified.
     */
    private void updateSelection(int position) {
        if (this.selectedPosition != position) {
            int last = this.selectedPosition;
            this.selectedPosition = position;
            if (last >= 0 && last < getItemCount()) {
                notifyItemChanged(last);
            }
            if (position >= 0 && position < getItemCount()) {
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.musics != null ? this.musics.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumMusicItemHolder(this.fragment, this.inflater.inflate(R.layout.fragment_music_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumMusicItemHolder musicItemHolder = (AlbumMusicItemHolder) holder;
        Music music = (Music) this.musics.get(position);
        // The placeholder is always the default image for -1, whatever set is shown.
        AlbumImageLoader.loadImage(musicItemHolder.albumImage, music, DefaultSetProvider.getDefaultImage(-1));
        musicItemHolder.titleView.setText(music.getTitle());
        musicItemHolder.artistView.setText(music.getArtist());
        // Both branches set a background, because a recycled holder may still carry the highlight
        // of an earlier row.
        if (position == this.selectedPosition) {
            musicItemHolder.itemView.setBackgroundResource(R.color.item_select_color);
        } else {
            musicItemHolder.itemView.setBackgroundResource(R.drawable.simple_button_selector);
        }
        musicItemHolder.music = music;
    }

    /**
     * selectedPosition is not reset here, so callers run setSelectedMusic after new data, as
     * onDataLoaded does.
     */
    public void setData(List list) {
        this.musics = list;
        notifyDataSetChanged();
    }

    public void setSelectedMusic(Music music) {
        if (this.musics == null) {
            updateSelection(-1);
        } else {
            // indexOf returns -1 when the song is not in the list, which clears the highlight; a
            // null list also clears it.
            updateSelection(this.musics.indexOf(music));
        }
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, matching the scheme AlbumAdapter uses.
        return i;
    }

}
