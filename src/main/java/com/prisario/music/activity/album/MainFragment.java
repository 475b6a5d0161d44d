/*
 * Builds the home screen: six coloured shortcut tiles with item counts, a horizontal drag-sortable
 * playlist strip, and menu, search, add-playlist and gift buttons. Data is loaded through
 * MusicEvents.load. loadData gathers a MainCounts, and onDataLoaded writes it into the tile counts
 * and the playlist adapter. A song change instead schedules RefreshRunnable after 500 ms, which
 * updates only the recent-play and most-play counts via CountLoaderRunnable and
 * CountUpdateRunnable. Navigation clicks also run a random ad step that may show an ad now or mark
 * one pending for a later click.
 */
package com.prisario.music.activity.album;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.adv.AdManager;
import com.prisario.appwall.AppWallCountView;
import com.prisario.appwall.AppWallHelper;
import com.prisario.appwall.AppWallReceiver;
import com.prisario.music.activity.MainActivity;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.dialog.SavePlaylistDialog;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.util.PreferenceHelper;
import com.prisario.music.view.recycle.DragSortCallback;
import com.prisario.music.view.recycle.LineDecorationBuilder;
import com.prisario.music.widget.MusicEvents;
import com.lb.library.DensityUtil;
import com.lb.library.UiHandler;

import java.util.Random;

import media.music.musicplay.aghani.R;

public class MainFragment extends BaseFragment implements OnClickListener {

	private TextView playlistCountView;
	/**
	 * ITEM_IMAGES, ITEM_TITLES, ITEM_IDS and ITEM_COLORS are parallel arrays indexed by tile and
	 * must keep the same length and order. That index is also the itemCountViews slot that
	 * onDataLoaded and CountUpdateRunnable write.
	 */
	private static final int[] ITEM_IMAGES = { R.drawable.main_local, R.drawable.main_folder,
			R.drawable.main_favourite, R.drawable.main_recent_play, R.drawable.main_most_play, R.drawable.main_recent_add };
	private static final int[] ITEM_TITLES = { R.string.library, R.string.folder, R.string.favorite,
	 R.string.recent_play, R.string.most_play, R.string.recent_add };

	private static final int[] ITEM_IDS = { R.id.main_info_local, R.id.main_info_folder, R.id.main_info_favourite, R.id.main_info_recent_play,
			R.id.main_info_most_play,R.id.main_info_recent_add };
	private static final String[] ITEM_COLORS = { "#CC4795F3", "#CCFA975A", "#CCF99595", "#CC7BBFEA", "#CC00D998",
			"#CCC591F2" };
	/**
	 * Package-private so CountUpdateRunnable can write slots 3 and 4; filled in onCreateView.
	 */
	TextView[] itemCountViews = new TextView[ITEM_IDS.length];
	/**
	 * Read by PlaylistItemFilter to locate the trailing, non-draggable item.
	 */
	MainPlaylistAdapter playlistAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View contentView = inflater.inflate(R.layout.fragment_main, null);
		contentView.findViewById(R.id.main_info_menu).setOnClickListener(this);
		contentView.findViewById(R.id.main_info_search).setOnClickListener(this);
		contentView.findViewById(R.id.main_info_playlist_add).setOnClickListener(this);

		// Every tile uses the same child ids, so each lookup runs inside that tile's view to find
		// its own icon, name and count.
		for (int i = 0; i < ITEM_IDS.length; i++) {

			View view = contentView.findViewById(ITEM_IDS[i]);
			view.setBackgroundColor(Color.parseColor(ITEM_COLORS[i]));

			ImageView icon = (ImageView) view.findViewById(R.id.main_item_image);
			TextView title = (TextView) view.findViewById(R.id.main_item_name);

			view.setOnClickListener(this);

			icon.setImageResource(ITEM_IMAGES[i]);
			title.setText(ITEM_TITLES[i]);
			title.setAllCaps(true);
			itemCountViews[i] = (TextView) view.findViewById(R.id.main_item_count);

		}

		giftView = contentView.findViewById(R.id.main_gift);
		giftView.setOnClickListener(this);
		giftCountView = (AppWallCountView) contentView.findViewById(R.id.main_gift_count);
		// Seeds the badge now. Later updates arrive through MainGiftCountListener from the
		// receiver registered below, which onDestroyView unregisters.
		giftCountView.setCount(AppWallHelper.getCount());

		appWallReceiver = new AppWallReceiver(new MainGiftCountListener(this));
		appWallReceiver.register(activity);

		View playlistView = contentView.findViewById(R.id.main_info_playlist);
		playlistView.setOnClickListener(this);
		playlistCountView = (TextView) playlistView.findViewById(R.id.main_info_playlist_count);

		RecyclerView recycleView = (RecyclerView) contentView.findViewById(R.id.main_info_playlist_container);
		recycleView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		playlistAdapter = new MainPlaylistAdapter(this, inflater);
		recycleView.setAdapter(playlistAdapter);
		LineDecorationBuilder builder = new LineDecorationBuilder(activity);
		// The 8dp transparent gap matches the 8dp gaps that MainPlaylistAdapter subtracts when it
		// sizes each tile.
		recycleView
				.addItemDecoration(builder.setColor(Color.TRANSPARENT)
						.setSize(DensityUtil.dp2px(activity, 8.0F)).build());

		// PlaylistItemFilter keeps the trailing create-playlist item from being dragged.
		DragSortCallback dragSortCallback = new DragSortCallback(new PlaylistItemFilter(this));
		dragSortCallback.useSwipeFlags();
		dragSortCallback.setDragEnabled(true);
		new ItemTouchHelper(dragSortCallback).attachToRecyclerView(recycleView);

		// The flag is cleared before the guide is shown, so the guide appears only on the first
		// view.
		if (PreferenceHelper.getInstance().isFirstShow(0)) {
			PreferenceHelper.getInstance().clearFirstShow(0);
			((MainActivity) activity).showFragment(GuideFragment.newInstance(1));
		}

		// Starts the first data load; onRefresh repeats this same call.
		MusicEvents.load(this);
		return contentView;
	}

	@Override
	public void onDestroyView() {
		if (appWallReceiver != null)
			activity.unregisterReceiver(appWallReceiver);
		// Drops a pending delayed refresh so RefreshRunnable does not run after the view is gone.
		UiHandler.getInstance().removeCallbacks(refreshTask);
		super.onDestroyView();
	}

	@Override
	protected Object loadData() {
		// Each count comes from MusicSetManager by set id. The ids match those onClick uses to
		// open the same tiles, for example -2 for recent play and -11 for most play.
		MainCounts counts = new MainCounts();
		counts.libraryCount = MusicSetManager.getInstance().getCount(-1);
		counts.recentPlayCount = MusicSetManager.getInstance().getCount(-2);
		counts.folderCount = MusicSetManager.getInstance().getCount(-6);
		counts.mostPlayCount=MusicSetManager.getInstance().getCount(-11);
		counts.favouriteCount = MusicSetManager.getInstance().getCount(1);
		counts.recentAddCount=MusicSetManager.getInstance().getCount(-3);

		counts.playlists = MusicSetManager.getInstance().getPlaylists(false);
		return counts;
	}

	@Override
	protected void onDataLoaded(Object object) {
		MainCounts info = (MainCounts) object;
		// Slots follow ITEM_IDS order (library, folder, favourite, recent play, most play, recent
		// add), not the field order of MainCounts.
		itemCountViews[0].setText(String.valueOf(info.libraryCount));
		itemCountViews[1].setText(String.valueOf(info.folderCount));
		itemCountViews[2].setText(String.valueOf(info.favouriteCount));
		itemCountViews[3].setText(String.valueOf(info.recentPlayCount));
		itemCountViews[4].setText(String.valueOf(info.mostPlayCount));
		itemCountViews[5].setText(String.valueOf(info.recentAddCount));
		
		// Shown as "(n)"; for example, three playlists give "(3)". The adapter's extra create item
		// is not counted.
		playlistCountView.setText("(" + (info.playlists.size()) + ")");
		playlistAdapter.setItems(info.playlists);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_info_local:
			((MainActivity) activity).showFragment(new LocalFragment());
			break;
		case R.id.main_info_folder:
			((MainActivity) activity).showFragment(AlbumFragment.newInstance(-6));
			break;
		case R.id.main_info_favourite:
			((MainActivity) activity).showFragment(
					MusicListFragment.newInstance(new MusicSet(1, activity.getString(R.string.my_favrite), 0)));
			break;
			case R.id.main_info_recent_play:
			((MainActivity) activity)
			.showFragment(MusicListFragment.newInstance(new MusicSet(-2, activity.getString(R.string.recent_play), 0)));
			break;
			case R.id.main_info_most_play:
				((MainActivity) activity)
				.showFragment(MusicListFragment.newInstance(new MusicSet(-11, activity.getString(R.string.most_play), 0)));
				break;
				case R.id.main_info_recent_add:
					((MainActivity) activity)
					.showFragment(MusicListFragment.newInstance(new MusicSet(-3, activity.getString(R.string.recent_add), 0)));
					break;
		case R.id.main_info_playlist:
			((MainActivity) activity).showFragment(new PlaylistFragment());
			break;
		case R.id.main_info_playlist_add:
			// Opens the same dialog that the strip's create tile opens in PlaylistViewHolder.
			SavePlaylistDialog.newInstance(null, null, 0).show(getChildFragmentManager(), null);
			break;
		case R.id.main_info_menu:
			((MainActivity) activity).openMenu();
			break;
		case R.id.main_info_search:
			((MainActivity) activity).showFragment(new SearchFragment());
			break;
		case R.id.main_gift:
			AppWallHelper.showAppWall(activity);
			break;
		}

		// Only tile and playlist navigation clicks reach the ad step; menu, search and gift clicks
		// skip it.
		if (view.getId() == R.id.main_info_local || view.getId() == R.id.main_info_recent_play
				|| view.getId() == R.id.main_info_most_play || view.getId() == R.id.main_info_folder
				|| view.getId() == R.id.main_info_favourite || view.getId() == R.id.main_info_recent_add
				|| view.getId() == R.id.main_info_playlist
				|| view.getId() == R.id.main_info_playlist_add) {
			
			// Randomly show an ad, or mark one as pending for the next navigation
			Random random = new Random();
			// nextInt(8)+1 gives 1..8 and nextInt(5)+1 gives 1..5, so type1 == 1 has a 1-in-8
			// chance and type2 == 1 a 1-in-5 chance.
			int type1 = random.nextInt(8) + 1;
			int type2 = random.nextInt(5) + 1;
			
			// With pop ads enabled and one ready, a pop ad shows on one click in five and the
			// pending flag is untouched. Otherwise a ready interstitial is shown only if an
			// earlier click set the pending flag, and the flag is then cleared. If no interstitial
			// is shown, one click in eight sets the flag for a later click.
			if(AdManager.getInstance().isPopAdEnabled()){
				if(MainActivity.isPopAdReady()){
					if(type2==1){
						MainActivity.showPopAd();
					}
				}else{
					if(AdManager.getInstance().isInterstitialReady()&&MainActivity.isAdPending()){
						AdManager.getInstance().showInterstitial((MainActivity) activity);
						MainActivity.setAdPending(false);
						return;
					}
					if (type1 == 1) {
						MainActivity.setAdPending(true);
					}
				}
			}else{
				// Same pending-interstitial step as above, used when pop ads are disabled.
				if(AdManager.getInstance().isInterstitialReady()&&MainActivity.isAdPending()){
					AdManager.getInstance().showInterstitial((MainActivity) activity);
					MainActivity.setAdPending(false);
					return;
				}
				if (type1 == 1) {
					MainActivity.setAdPending(true);
				}
				
			}
		}
	}

	/**
	 * A single shared instance, so onSongChanged and onDestroyView can remove it from UiHandler by
	 * identity.
	 */
	private Runnable refreshTask = new RefreshRunnable(this);

	@Override
	public void onRefresh() {
		MusicEvents.load(this);
	}

	@Override
	public void onSongChanged(Music music) {
		// Removing before posting debounces: several song changes within 500 ms lead to one
		// refresh, 500 ms after the last change.
		UiHandler.getInstance().removeCallbacks(refreshTask);
		UiHandler.getInstance().postDelayed(refreshTask, 500L);
	}

	private View giftView;

	/**
	 * Package-private so MainGiftCountListener can update the badge.
	 */
	AppWallCountView giftCountView;

	private AppWallReceiver appWallReceiver;
	
	@Override
	public void onStart() {
		super.onStart();
		// giftView exists only after onCreateView; the animation replays on each start.
		if(giftView != null){
			giftView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.appwall_ainm_scale));
		}
	}
}
