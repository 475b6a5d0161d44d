package com.lb.library;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the outside utility library com.lb.library (no registry serves it): short toasts.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
