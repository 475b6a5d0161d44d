package com.prisario.music.util;

import android.content.Context;

import com.prisario.music.entity.MusicSet;

import media.music.musicplay.aghani.R;

/**
 * The all-songs set, and the placeholder image of each kind of set.
 */
public final class DefaultSetProvider {

    private DefaultSetProvider() {
    }

    public static MusicSet getAllMusicSet(Context context) {
        return new MusicSet(-1, context.getString(R.string.local_music), 0);
    }

    /**
     * The placeholder shown where a set or a song of that kind has no art.
     */
    public static int getDefaultImage(int setId) {
        switch (setId) {
            case -4:
                return R.drawable.artist_large;
            case -5:
                return R.drawable.album_large;
            case -6:
                return R.drawable.folder_large;
            case -8:
                return R.drawable.grene_large;
            default:
                return setId > 0 ? R.drawable.main_list : R.drawable.default_album_identify_large;
        }
    }
}
