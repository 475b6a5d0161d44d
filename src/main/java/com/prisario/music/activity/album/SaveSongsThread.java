/*
 * Background thread that adds the picker's selected songs to the target playlist and sends service
 * notifications, then posts SaveSongsDoneRunnable to the UI thread.
 */
package com.prisario.music.activity.album;

import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.service.MusicPlayService;

final class SaveSongsThread extends Thread {

    final SongPickerFragment fragment;

    SaveSongsThread(SongPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!fragment.selected.isEmpty()) {
            MusicSetManager.getInstance().insertMusics(fragment.selected, fragment.playlist);
            // For playlist id 1, a music-changed notice is sent before the list-changed notice if
            // the current song is among the selection.
            if (fragment.playlist.getId() == 1 && fragment.selected.contains(SongPickerFragment.getPlayQueue().getCurrentMusic())) {
                MusicPlayService.notifyMusicChanged(fragment.activity, null);
            }
            MusicPlayService.notifyListChanged(fragment.activity);
        }
        // Posted even when nothing was selected, so the picker always closes.
        fragment.activity.runOnUiThread(new SaveSongsDoneRunnable(this));
    }

}
