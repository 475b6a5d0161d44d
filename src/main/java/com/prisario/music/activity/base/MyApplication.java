/*
 * Sets up the state the app shares when the process starts: the static instance for code with no
 * context, and a new PlayQueue filled on the MusicEvents executor from the queue that
 * MusicSetManager has stored.
 */
package com.prisario.music.activity.base;

import android.app.Application;

import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.service.PlayQueue;
import com.prisario.music.widget.MusicEvents;

public class MyApplication extends Application {

    public static MyApplication instance;

    /**
     * The play queue, read back from the saved queue at each start.
     */
    public static PlayQueue musicManager = new PlayQueue();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        musicManager = new PlayQueue();
        // Captured in a local so that the background task fills the queue created here, even if
        // musicManager is reassigned before the task runs.
        final PlayQueue queue = musicManager;
        MusicEvents.execute(new Runnable() {
            @Override
            public void run() {
                queue.setMusics(MusicSetManager.getInstance().getQueue(), 0);
            }
        });
    }
}
