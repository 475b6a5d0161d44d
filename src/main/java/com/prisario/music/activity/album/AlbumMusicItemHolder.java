/*
 * Holds the views of one song row and turns its clicks into actions on that song within the
 * fragment's set. The adapter sets music on each bind. A click on the menu button opens
 * ItemMenuDialog for the song and set, and any other click on the row asks MusicPlayService to
 * play the set with this song.
 */
package com.prisario.music.activity.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.music.dialog.ItemMenuDialog;
import com.prisario.music.entity.Music;
import com.prisario.music.service.MusicPlayService;

import media.music.musicplay.aghani.R;

final class AlbumMusicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    ImageView albumImage;
    View menuButton;
    TextView titleView;
    TextView artistView;
    Music music;

    final AlbumMusicFragment fragment;

    public AlbumMusicItemHolder(AlbumMusicFragment albumMusicFragment, View view) {
        super(view);
        this.fragment = albumMusicFragment;

        this.albumImage = (ImageView) view.findViewById(R.id.music_item_album);
        this.menuButton = view.findViewById(R.id.music_item_menu);
        this.titleView = (TextView) view.findViewById(R.id.music_item_title);
        this.artistView = (TextView) view.findViewById(R.id.music_item_artist);
        this.itemView.setOnClickListener(this);
        // Both views share this listener, so onClick compares the clicked view to tell them apart.
        this.menuButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v == this.menuButton) {
            ItemMenuDialog.newInstance(this.music, this.fragment.musicSet).show(this.fragment.getHostFragmentManager(), null);
        } else {
            MusicPlayService.play(this.fragment.activity, this.fragment.musicSet, this.music);
        }
    }

}
