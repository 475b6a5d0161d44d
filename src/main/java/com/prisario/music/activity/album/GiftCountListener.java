/*
 * Forwards app-wall count changes to MusicListFragment, which registers it through an
 * AppWallReceiver, so the header gift badge shows the new count.
 */
package com.prisario.music.activity.album;

import com.prisario.appwall.AppWallCountListener;

final class GiftCountListener
		implements AppWallCountListener {
	final MusicListFragment fragment;

	GiftCountListener(MusicListFragment musiclistfragment) {
		fragment = musiclistfragment;
	}

	@Override
	public void onCountChanged(String count) {
		fragment.giftCountView.setCount(count);
	}
}
