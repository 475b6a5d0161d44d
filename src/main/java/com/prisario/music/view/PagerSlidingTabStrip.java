/*
 * Builds one equal-width TextView for each adapter page, and tapping a tab sets the pager to that
 * page. A page-change listener keeps each tab's selected state and text colour in step with the
 * pager. init has to run first so the tabs lie in a row, and setViewPager needs a pager that
 * already has an adapter.
 */
package com.prisario.music.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of page titles over a ViewPager: the current one is marked, a tap opens its page.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    private static final int CURRENT_COLOR = Color.parseColor("#1E88E5");
    private static final int NORMAL_COLOR = Color.parseColor("#757575");

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The strip's set-up after inflation: the titles stand in one row.
     */
    public void init() {
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager pager) {
        // Clears the tabs of an earlier call so a second call does not append a second set.
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 splits the strip evenly, so with four pages each tab gets
            // a quarter of the width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the starting page now, because the listener only hears later selections.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // Selected state lets any selector on the tab react, and the text colour is set
            // directly for the current and the other tabs.
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? CURRENT_COLOR : NORMAL_COLOR);
        }
    }
}
