/*
 * Runs on the UI thread once SaveSongsThread finishes: it tells SongPickerFragment the songs were
 * saved, then leaves the picker through MainActivity's back handling.
 */
package com.prisario.music.activity.album;

import com.prisario.music.activity.MainActivity;

final class SaveSongsDoneRunnable implements Runnable {

    final SaveSongsThread thread;

    SaveSongsDoneRunnable(SaveSongsThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        SongPickerFragment.onSongsSaved();
        ((MainActivity) thread.fragment.activity).onBackPressed();
    }

}
