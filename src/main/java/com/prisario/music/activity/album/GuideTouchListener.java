/*
 * Returns true for every touch on the guide's root view, so each touch is consumed there and goes
 * no further.
 */
package com.prisario.music.activity.album;

import android.view.MotionEvent;
import android.view.View;

final class GuideTouchListener implements View.OnTouchListener {

    final GuideFragment guideFragment;

    GuideTouchListener(GuideFragment guideFragment) {
        this.guideFragment = guideFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

}
