/*
 * Shows the playback screen's two-page pager, with a MusicInfoFragment followed by an LrcFragment,
 * and a CircleIndicator that tracks the current page. The chosen page survives recreation:
 * onSaveInstanceState writes the indicator's current item under "pager_index", and onCreate reads
 * it back into pagerIndex. onCreateView then selects that page after the adapter is attached.
 */
package com.prisario.music.activity.album;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.adapter.TabPagerAdapter;
import com.prisario.music.view.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import media.music.musicplay.aghani.R;

public final class PlayPagerFragment extends BaseFragment {

    CircleIndicator indicator;
    /**
     * Page to show when the view is built; it stays 0 unless a saved state supplied one.
     */
    int pagerIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pagerIndex = savedInstanceState.getInt("pager_index");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.music_play_fragment_pager, null);

        ViewPager pager = (ViewPager) view.findViewById(R.id.music_play_pager);
        List fragments = new ArrayList<>();
        fragments.add(new MusicInfoFragment());
        fragments.add(new LrcFragment());
        pager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, null));
        indicator = (CircleIndicator) view.findViewById(R.id.music_play_pager_indicator);
        indicator.setViewPager(pager);
        // Runs after setAdapter so that the requested page exists; a saved index of 1 opens the
        // second fragment, LrcFragment, first.
        pager.setCurrentItem(pagerIndex);

        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // indicator is assigned only in onCreateView, so saving relies on the view having been
        // created.
        outState.putInt("pager_index", indicator.getCurrentItem());
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

}
