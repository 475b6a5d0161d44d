package com.prisario.appwall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Stand-in for the outside app-wall service: receives the app wall's count-changed broadcast and
 * hands the new count to its listener. Callers unregister it with Context.unregisterReceiver.
 */
public class AppWallReceiver extends BroadcastReceiver {

    public static final String ACTION_COUNT_CHANGED = "com.prisario.appwall.COUNT_CHANGED";
    public static final String EXTRA_COUNT = "count";

    private final AppWallCountListener listener;

    public AppWallReceiver(AppWallCountListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(ACTION_COUNT_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onCountChanged(intent.getStringExtra(EXTRA_COUNT));
    }
}
