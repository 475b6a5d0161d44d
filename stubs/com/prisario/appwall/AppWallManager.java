package com.prisario.appwall;

import android.content.Context;
import android.content.Intent;

import com.lb.library.ToastUtil;
import com.prisario.music.activity.base.MyApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the outside app-wall service: it has no items unless a test's own call adds one
 * (addItem), which then broadcasts the new count to every AppWallReceiver.
 */
public final class AppWallManager {

    private static AppWallManager instance;

    /** The Application these items belong to, so a new test host starts with none. */
    private final Object owner;
    /** Read from worker threads (list loading), written from the main thread. */
    final List<AppWallItem> items = new CopyOnWriteArrayList<>();

    private AppWallManager(Object owner) {
        this.owner = owner;
    }

    public static synchronized AppWallManager getInstance() {
        if (instance == null || instance.owner != MyApplication.instance) {
            instance = new AppWallManager(MyApplication.instance);
        }
        return instance;
    }

    /**
     * The first item, or null when there are none.
     */
    public AppWallItem getAppWallItem() {
        return items.isEmpty() ? null : items.get(0);
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Only shows the item's title: the stand-in has no store to open.
     */
    public void openItem(AppWallItem item) {
        ToastUtil.show(MyApplication.instance, item.getTitle());
    }

    /** For tests only. */
    public void addItem(Context context, AppWallItem item) {
        items.add(item);
        context.sendBroadcast(new Intent(AppWallReceiver.ACTION_COUNT_CHANGED)
                .setPackage(context.getPackageName())
                .putExtra(AppWallReceiver.EXTRA_COUNT, String.valueOf(items.size())));
    }
}
