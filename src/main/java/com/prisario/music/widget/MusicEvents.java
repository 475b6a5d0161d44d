package com.prisario.music.widget;

import com.prisario.music.activity.base.BaseFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the app's database and media-store work off the main thread, one task after another.
 */
public final class MusicEvents {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "music-events");
            thread.setDaemon(true);
            return thread;
        }
    });

    private MusicEvents() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * Runs the fragment's loadData off the main thread and hands the result to its onDataLoaded.
     */
    public static void load(final BaseFragment fragment) {
        execute(new Runnable() {
            @Override
            public void run() {
                fragment.loadAndDeliver();
            }
        });
    }
}
