package com.prisario.appwall;

import android.content.Context;

import com.lb.library.ToastUtil;

/**
 * Stand-in for the outside app-wall service: its count as badge text, and a plain app wall
 * (a toast naming the items; nothing when there are none).
 */
public final class AppWallHelper {

    private AppWallHelper() {
    }

    public static String getCount() {
        return String.valueOf(AppWallManager.getInstance().getCount());
    }

    public static void showAppWall(Context context) {
        StringBuilder titles = new StringBuilder();
        for (AppWallItem item : AppWallManager.getInstance().items) {
            titles.append(titles.length() == 0 ? "" : "\n").append(item.getTitle());
        }
        if (titles.length() > 0) {
            ToastUtil.show(context, titles.toString());
        }
    }
}
