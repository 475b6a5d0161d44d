/*
 * Row view for one search result. The menu icon opens ItemMenuDialog for the song within the
 * fragment's music set, and a tap elsewhere hides the keyboard and plays the song from that same
 * set.
 */
package com.prisario.music.activity.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.music.dialog.ItemMenuDialog;
import com.prisario.music.entity.Music;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.view.recycle.RecyclerViewHolder;

import media.music.musicplay.aghani.R;

final class SearchItemHolder extends RecyclerViewHolder implements View.OnClickListener {

    ImageView albumView;
    ImageView menuView;
    TextView titleView;
    TextView artistView;

    /**
     * Set by SearchAdapter.bindItem each time the holder is rebound.
     */
    Music music;
    final SearchFragment fragment;

    public SearchItemHolder(SearchFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        albumView = (ImageView) view.findViewById(R.id.music_item_album);
        menuView = (ImageView) view.findViewById(R.id.music_item_menu);

        titleView = (TextView) view.findViewById(R.id.music_item_title);
        artistView = (TextView) view.findViewById(R.id.music_item_artist);

        menuView.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == menuView) {
            ItemMenuDialog.newInstance(music, fragment.musicSet).show(fragment.getHostFragmentManager(), null);
        } else {
            // Hides the keyboard opened for the search box before playback starts; a flags value
            // of 0 places no condition on hiding it.
            fragment.inputMethodManager.hideSoftInputFromWindow(fragment.searchEdit.getWindowToken(), 0);
            MusicPlayService.play(fragment.activity, fragment.musicSet, music);
        }
    }

}
