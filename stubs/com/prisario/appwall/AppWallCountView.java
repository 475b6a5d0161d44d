package com.prisario.appwall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the outside app-wall service: the gift badge, showing the app wall's item count
 * and hidden when there are none.
 */
public class AppWallCountView extends TextView {

    public AppWallCountView(Context context) {
        super(context);
    }

    public AppWallCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(String count) {
        setText(count);
        setVisibility(count == null || count.isEmpty() || "0".equals(count) ? View.GONE : View.VISIBLE);
    }
}
