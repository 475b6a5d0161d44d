package com.prisario.music.activity.album;

import com.prisario.appwall.AppWallCountListener;

/**
 * Forwards app wall count changes to MainFragment's gift badge.
 */
final class AppWallCountListener2 implements AppWallCountListener {
	final MainFragment fragment;

	AppWallCountListener2(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCountChanged(String pkg) {
		fragment.giftCountView.setCount(pkg);
	}

}
