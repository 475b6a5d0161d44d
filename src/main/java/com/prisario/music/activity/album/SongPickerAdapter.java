/*
 * Lists songs for the picker and marks each row through its menu icon. Songs in the fragment's
 * existingSongs get a disabled icon. Every other song gets an enabled icon whose selected state
 * mirrors whether the song is in the fragment's selected collection. SongPickerItemHolder changes
 * those states on tap, so the adapter only reflects the fragment's collections whenever it
 * rebinds.
 */
package com.prisario.music.activity.album;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisario.music.entity.Music;
import com.prisario.music.model.image.AlbumImageLoader;
import com.prisario.music.util.DefaultSetProvider;

import java.util.List;

import media.music.musicplay.aghani.R;

final class SongPickerAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy; null shows no rows.
     */
    List musics;
    final SongPickerFragment fragment;

    public SongPickerAdapter(SongPickerFragment fragment, LayoutInflater inflater) {
        this.fragment = fragment;
        this.inflater = inflater;
    }

    @Override
    public final int getItemCount() {
        return musics == null ? 0 : musics.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.fragment_add_to_list_item, null);
        return new SongPickerItemHolder(fragment, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongPickerItemHolder itemHolder = (SongPickerItemHolder) holder;
        Music music = (Music) musics.get(position);
        AlbumImageLoader.loadImage(itemHolder.albumView, music,
                DefaultSetProvider.getDefaultImage(-1));
        itemHolder.titleView.setText(music.getTitle());
        itemHolder.artistView.setText(music.getArtist());
        itemHolder.music = music;
        // existingSongs is checked first, so a song already in the playlist never shows as picked;
        // the disabled state also blocks taps in SongPickerItemHolder.
        if (fragment.existingSongs.contains(music)) {
            itemHolder.menuView.setEnabled(false);
        } else {
            itemHolder.menuView.setEnabled(true);
            // The selected state is reset on every bind so that recycled rows do not carry over
            // another song's mark.
            itemHolder.menuView.setSelected(fragment.selected.contains(music));
        }
    }

    public final void setMusics(List musics) {
        this.musics = musics;
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }

}
