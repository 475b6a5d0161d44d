package com.prisario.music.dialog;

import android.content.Context;

import media.music.musicplay.aghani.R;

/**
 * The album orders: album name, number of songs.
 */
public class AlbumSortDialog extends SortDialog {

    public AlbumSortDialog(Context context) {
        super(context, "album", new int[]{R.string.dlg_sort_album_name, R.string.dlg_sort_song_count});
    }
}
