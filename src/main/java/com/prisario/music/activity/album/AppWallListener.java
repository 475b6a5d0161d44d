/*
 * Forwards app-wall count updates from an AppWallReceiver to the gift badge of the LocalFragment
 * it was built with.
 */
package com.prisario.music.activity.album;

import com.prisario.appwall.AppWallCountListener;

final class AppWallListener implements AppWallCountListener {
	final LocalFragment fragment;

	AppWallListener(LocalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCountChanged(String count) {
		fragment.countView.setCount(count);
	}

}
