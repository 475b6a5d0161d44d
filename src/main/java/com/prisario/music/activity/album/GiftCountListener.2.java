package com.prisario.music.activity.album;

import com.prisario.appwall.AppWallCountListener;

/**
 * Forwards app-wall count changes to the fragment's gift badge.
 */
final class GiftCountListener implements AppWallCountListener {

    final AlbumFragment fragment;

    GiftCountListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public final void onCountChanged(String str) {
        this.fragment.giftCountView.setCount(str);
    }

}
