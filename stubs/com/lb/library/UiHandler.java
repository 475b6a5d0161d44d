package com.lb.library;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the outside utility library com.lb.library (no registry serves it): one Handler
 * that posts to the main thread, usable from any thread.
 */
public final class UiHandler extends Handler {

    private static UiHandler instance;

    private UiHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized UiHandler getInstance() {
        // Made again if the main looper was replaced (a new test host).
        if (instance == null || instance.getLooper() != Looper.getMainLooper()) {
            instance = new UiHandler();
        }
        return instance;
    }
}
