/*
 * Carries loadData's result to onDataLoaded: the rows to show and the number of real songs.
 */
package com.prisario.music.activity.album;

import java.util.List;

final class ListResult {
	List items;
	int count;
	final MusicListFragment owner;

	ListResult(MusicListFragment musiclistfragment) {
		owner = musiclistfragment;
	}

}
