/*
 * Holds one load's result, the sets plus a count, for AlbumFragment.onDataLoaded.
 */
package com.prisario.music.activity.album;

import java.util.List;

final class AlbumData {

    List sets;

    int count;

    final AlbumFragment fragment;

    AlbumData(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

}
