package com.prisario.music.activity.album;

import com.prisario.music.widget.MusicEvents;

/**
 * Posted 500 ms after a song change in sets -2 and -11. It passes the fragment to MusicEvents.load.
 */
final class RefreshTask implements Runnable {
	final MusicListFragment fragment;

	RefreshTask(MusicListFragment musiclistfragment) {
		fragment = musiclistfragment;
	}

	@Override
	public void run() {
		MusicEvents.load(fragment);
	}
}
