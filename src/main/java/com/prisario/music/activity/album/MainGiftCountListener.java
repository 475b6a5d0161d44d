/*
 * Passes app-wall count changes from the receiver that MainFragment registers to that fragment's
 * gift badge, giftCountView.
 */
package com.prisario.music.activity.album;

import com.prisario.appwall.AppWallCountListener;

final class MainGiftCountListener implements AppWallCountListener {
	final MainFragment fragment;

	MainGiftCountListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCountChanged(String count) {
		fragment.giftCountView.setCount(count);
	}

}
