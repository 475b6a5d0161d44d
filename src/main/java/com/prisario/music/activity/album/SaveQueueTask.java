/*
 * Runnable that saves the adapter's item list as the play queue, reading the list when run, not
 * when created.
 */
package com.prisario.music.activity.album;

import com.prisario.music.model.data.MusicSetManager;

final class SaveQueueTask implements Runnable {
	final PlayListAdapter adapter;

	SaveQueueTask(PlayListAdapter playlistadapter) {
		adapter = playlistadapter;
	}

	@Override
	public void run() {
		MusicSetManager.getInstance().saveQueue(adapter.items);
	}
}
