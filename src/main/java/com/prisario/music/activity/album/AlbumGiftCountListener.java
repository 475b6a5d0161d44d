/*
 * Passes each app-wall count it receives, unchanged, to the gift badge of the AlbumFragment given
 * at construction.
 */
package com.prisario.music.activity.album;

import com.prisario.appwall.AppWallCountListener;

/**
 * Forwards app-wall count changes to the fragment's gift badge.
 */
final class AlbumGiftCountListener implements AppWallCountListener {

    final AlbumFragment fragment;

    AlbumGiftCountListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public final void onCountChanged(String count) {
        this.fragment.giftCountView.setCount(count);
    }

}
