/*
 * Builds the local-library screen: a ViewPager of four tabs tied to a PagerSlidingTabStrip, plus
 * back, search and gift buttons. The first tab lists all music; the other three are AlbumFragment
 * lists. The selected tab is restored from PreferenceHelper when the view is made and saved again
 * in onPause. The gift badge is seeded from AppWallHelper.getCount() and then kept current by an
 * AppWallReceiver. That receiver is registered in onCreateView, unregistered in onDestroyView, and
 * calls AppWallListener, which writes into countView.
 */
package com.prisario.music.activity.album;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.prisario.appwall.AppWallCountView;
import com.prisario.appwall.AppWallHelper;
import com.prisario.appwall.AppWallReceiver;
import com.prisario.music.activity.MainActivity;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.adapter.TabPagerAdapter;
import com.prisario.music.util.DefaultSetProvider;
import com.prisario.music.util.PreferenceHelper;
import com.prisario.music.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import media.music.musicplay.aghani.R;

public final class LocalFragment extends BaseFragment implements OnClickListener {

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_local, null);

		contentView.findViewById(R.id.main_back).setOnClickListener(this);
		contentView.findViewById(R.id.main_search).setOnClickListener(this);
		contentView.findViewById(R.id.main_gift).setOnClickListener(this);

		tabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.tabs);
		tabStrip.init();

		viewPager = (ViewPager) contentView.findViewById(R.id.pager);
		List<Fragment> fragments = new ArrayList<Fragment>();
		List<String> titles = new ArrayList<String>();
		// Tab order comes from the paired adds below: index 0 is all music, and 1 to 3 are
		// AlbumFragment lists keyed by -4, -5 and -8. The stored pager index refers to this order,
		// so reordering the adds changes which tab a saved index opens.
		fragments.add(MusicListFragment.newInstance(DefaultSetProvider.getAllMusicSet(activity)));
		titles.add(getString(R.string.track));
		fragments.add(AlbumFragment.newInstance(-4));
		titles.add(getString(R.string.artist));
		fragments.add(AlbumFragment.newInstance(-5));
		titles.add(getString(R.string.album));
		fragments.add(AlbumFragment.newInstance(-8));
		titles.add(getString(R.string.genre));

		TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
		viewPager.setAdapter(adapter);
		tabStrip.setViewPager(viewPager);
		// Runs after setAdapter so the restored index refers to pages that already exist.
		viewPager.setCurrentItem(PreferenceHelper.getInstance().getLocalPagerIndex());

		giftView = contentView.findViewById(R.id.main_gift);
		giftView.setOnClickListener(this);
		countView = (AppWallCountView) contentView.findViewById(R.id.main_gift_count);
		countView.setCount(AppWallHelper.getCount());
		appWallReceiver = new AppWallReceiver(new AppWallListener(this));
		appWallReceiver.register(activity);
		return contentView;
	}
	
	@Override
	public void onDestroyView() {
		if (appWallReceiver != null)
			activity.unregisterReceiver(appWallReceiver);
		super.onDestroyView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_back:
			goBack();
			break;
		case R.id.main_search:
			((MainActivity) activity).showFragment(new SearchFragment());
			break;
		case R.id.main_gift:
			AppWallHelper.showAppWall(activity);
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saved on every pause so the next onCreateView reopens the same tab.
		PreferenceHelper.getInstance().setLocalPagerIndex(viewPager.getCurrentItem());
	}

	private View giftView;

	/**
	 * Package-private so AppWallListener can update the badge.
	 */
	AppWallCountView countView;

	private AppWallReceiver appWallReceiver;
	
	@Override
	public void onStart() {
		super.onStart();
		// giftView is set only in onCreateView. The scale animation replays on each start once the
		// view exists.
		if(giftView != null){
			giftView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.appwall_ainm_scale));
		}
	}
}
