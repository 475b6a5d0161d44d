/*
 * Holds the counts and playlist list that MainFragment.loadData gathers and onDataLoaded displays.
 */
package com.prisario.music.activity.album;

import java.util.List;

final class MainCounts {

	int libraryCount;
	int recentPlayCount;
	int mostPlayCount;
	int folderCount;
	int favouriteCount;
	int recentAddCount;
	List playlists;
}
