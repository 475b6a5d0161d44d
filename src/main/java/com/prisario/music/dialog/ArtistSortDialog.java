package com.prisario.music.dialog;

import android.content.Context;

import media.music.musicplay.aghani.R;

/**
 * The artist orders: artist name, number of songs.
 */
public class ArtistSortDialog extends SortDialog {

    public ArtistSortDialog(Context context) {
        super(context, "artist", new int[]{R.string.dlg_sort_artist_name, R.string.dlg_sort_song_count});
    }
}
