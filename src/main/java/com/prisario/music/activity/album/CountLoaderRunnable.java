/*
 * Reads the recent-play and most-play counts wherever MusicEvents.execute runs it, then posts them
 * to UiHandler, where CountUpdateRunnable writes them into MainFragment's count views.
 */
package com.prisario.music.activity.album;

import com.prisario.music.model.data.MusicSetManager;
import com.lb.library.UiHandler;

final class CountLoaderRunnable implements Runnable{
	
	final RefreshRunnable refresher;
	
	CountLoaderRunnable(RefreshRunnable refresher) {
		this.refresher = refresher;
	}

	@Override
	public void run() {
		final int recentNum=MusicSetManager.getInstance().getCount(-2);
		final int mostNum=MusicSetManager.getInstance().getCount(-11);
		UiHandler.getInstance().post( new CountUpdateRunnable(this, recentNum, mostNum));
	}

}
