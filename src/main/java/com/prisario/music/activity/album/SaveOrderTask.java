/*
 * Runnable that stores a song order for the set shown by the adapter's fragment, through
 * MusicSetManager.saveOrder. The list is the copy that MusicListAdapter.onItemMove took.
 */
package com.prisario.music.activity.album;

import com.prisario.music.model.data.MusicSetManager;

import java.util.List;

final class SaveOrderTask implements Runnable {
	final List items;
	final MusicListAdapter owner;

	SaveOrderTask(MusicListAdapter musiclistadapter, List list) {
		owner = musiclistadapter;
		items = list;
	}

	@Override
	public void run() {
		MusicSetManager.getInstance().saveOrder(items,
				owner.owner.musicSet.getId());
	}
}
