/*
 * Row view for one song in the picker, where the whole row is the tap target and the menu icon
 * shows whether the song is picked.
 */
package com.prisario.music.activity.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.music.entity.Music;

import media.music.musicplay.aghani.R;

final class SongPickerItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    ImageView albumView;
    ImageView menuView;
    TextView titleView;
    TextView artistView;
    /**
     * Set in SongPickerAdapter.onBindViewHolder.
     */
    Music music;
    final SongPickerFragment fragment;

    public SongPickerItemHolder(SongPickerFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        albumView = (ImageView) view.findViewById(R.id.music_item_album);
        menuView = (ImageView) view.findViewById(R.id.music_item_menu);
        titleView = (TextView) view.findViewById(R.id.music_item_title);
        artistView = (TextView) view.findViewById(R.id.music_item_artist);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Rows whose icon is disabled, meaning songs already in the playlist, ignore taps.
        if (menuView.isEnabled()) {
            // The icon's state leads: it is toggled first, then the fragment's selected collection
            // is brought in line with it, and onSelectionChanged tells the fragment.
            menuView.setSelected(!menuView.isSelected());
            if (menuView.isSelected()) {
                fragment.selected.add(music);
            } else {
                fragment.selected.remove(music);
            }
            fragment.onSelectionChanged();
        }
    }

}
