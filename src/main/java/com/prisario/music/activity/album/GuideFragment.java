/*
 * Shows a full-screen guide that animates two sample item views and closes when its button is
 * clicked. The orientation argument picks the layout: 2, the default, inflates the vertical guide
 * and fills two sample count labels, while 1 inflates the horizontal guide and sizes both items as
 * square grid cells. onStart starts endlessly repeating slide animations that match the
 * orientation, and onStop clears them. GuideTouchListener consumes every touch on the root view.
 */
package com.prisario.music.activity.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisario.music.activity.base.BaseFragment;
import com.lb.library.DensityUtil;
import com.lb.library.ScreenUtil;

import media.music.musicplay.aghani.R;

public class GuideFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 2 selects the vertical guide and 1 the horizontal grid guide. Any other value gets the
     * horizontal layout without resizing, together with the vertical animation.
     */
    private int orientation;
    private View item1;
    private View item2;

    public static GuideFragment newInstance(int orientation) {
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        GuideFragment guideFragment = new GuideFragment();
        guideFragment.setArguments(bundle);
        return guideFragment;
    }

    @Override
    public void onClick(View v) {
        // Only the guide button is wired to this listener, so any click that arrives here closes
        // the guide.
        goBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate;
        int columns;
        int itemSize;
        if (getArguments() != null) {
            // A missing arguments bundle or a missing key both mean 2.
            this.orientation = getArguments().getInt("orientation", 2);
        } else {
            this.orientation = 2;
        }
        if (this.orientation == 2) {
            // The sample labels read "0" followed by the same count text that AlbumAdapter uses.
            inflate = inflater.inflate(R.layout.fragment_gide_vertical, null);
            ((TextView) inflate.findViewById(R.id.music_item_artist1)).setText("0 " + this.activity.getString(R.string.des_all_music));
            ((TextView) inflate.findViewById(R.id.music_item_artist2)).setText("0 " + this.activity.getString(R.string.des_all_music));
        } else {
            inflate = inflater.inflate(R.layout.fragment_gide_horizontal, null);
        }
        inflate.setOnTouchListener(new GuideTouchListener(this));
        this.item1 = inflate.findViewById(R.id.gide_item_1);
        this.item2 = inflate.findViewById(R.id.gide_item_2);
        if (this.orientation == 1) {
            // Square grid cells: screen width minus spacing, split into columns
            if (ScreenUtil.isLandscape(this.activity)) {
                // Landscape subtracts 7 gaps of 8dp for 6 columns; portrait subtracts 4 gaps of
                // 8dp for 3 columns.
                itemSize = DensityUtil.dp2px(this.activity, 8.0f) * 7;
                columns = 6;
            } else {
                itemSize = DensityUtil.dp2px(this.activity, 8.0f) * 4;
                columns = 3;
            }
            int margin = DensityUtil.dp2px(this.activity, 4.0f);
            // For example, on a 1080 px wide portrait screen at 3 px per dp, 8dp is 24 px, so each
            // cell is (1080 - 4*24)/3 = 328 px.
            itemSize = (ScreenUtil.getScreenWidth(this.activity) - itemSize) / columns;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
            layoutParams.bottomMargin = margin;
            layoutParams.leftMargin = margin;
            layoutParams.topMargin = margin;
            layoutParams.rightMargin = margin;
            this.item1.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(itemSize, itemSize);
            layoutParams2.bottomMargin = margin;
            layoutParams2.leftMargin = margin;
            layoutParams2.topMargin = margin;
            layoutParams2.rightMargin = margin;
            this.item2.setLayoutParams(layoutParams2);
        }
        inflate.findViewById(R.id.gide_button).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears any earlier animation before each onStart builds fresh ones.
        this.item1.clearAnimation();
        this.item2.clearAnimation();
        if (this.orientation == 1) {
            // RELATIVE_TO_SELF makes the values fractions of each view's
            // size. item2 slides one width left and item1 one width right, over 1.5 s with a 2 s
            // start offset, repeating indefinitely.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(1500);
            animation.setStartOffset(2000);
            TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation2.setInterpolator(new AccelerateDecelerateInterpolator());
            animation2.setDuration(1500);
            animation2.setRepeatCount(Animation.INFINITE);
            animation2.setStartOffset(2000);
            this.item1.startAnimation(animation2);
            this.item2.startAnimation(animation);
            return;
        }
        // Vertical guide: item2 slides up by its own height and item1 slides down by its own
        // height, with the same timing as the horizontal guide.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1500);
        animation.setStartOffset(2000);
        TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation2.setInterpolator(new AccelerateDecelerateInterpolator());
        animation2.setDuration(1500);
        animation2.setRepeatCount(Animation.INFINITE);
        animation2.setStartOffset(2000);
        this.item1.startAnimation(animation2);
        this.item2.startAnimation(animation);
    }

    @Override
    public void onStop() {
        // Stops the endlessly repeating animations when the fragment stops; onStart creates new
        // ones the next time.
        this.item1.clearAnimation();
        this.item2.clearAnimation();
        super.onStop();
    }

}
