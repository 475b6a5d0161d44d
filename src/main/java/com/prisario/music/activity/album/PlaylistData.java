/*
 * Carries the playlists from PlaylistFragment.loadData to onDataLoaded.
 */
package com.prisario.music.activity.album;

import java.util.ArrayList;

final class PlaylistData {

    ArrayList playlists;

    PlaylistData() {}

}
