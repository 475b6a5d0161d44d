/*
 * MainFragment posts this after song changes; it hands a CountLoaderRunnable to
 * MusicEvents.execute to refresh two counts.
 */
package com.prisario.music.activity.album;

import com.prisario.music.widget.MusicEvents;

final class RefreshRunnable implements Runnable {
	final MainFragment fragment;

	RefreshRunnable(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		MusicEvents.execute(new CountLoaderRunnable(this));
	}
}
