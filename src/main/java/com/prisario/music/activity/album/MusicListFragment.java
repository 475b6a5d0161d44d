/*
 * Lists the songs of one MusicSet, taken from the arguments or defaulting to the all-music set,
 * and wires the header controls for it. onCreateView builds the list, chooses which controls
 * appear from the set id, and calls MusicEvents.load. That load leads to loadData, which produces
 * a ListResult, and then to onDataLoaded, which fills the adapter, the set's count and the count
 * label. onSongChanged moves the highlight and, for sets -2 and -11, schedules a reload. Set -1
 * gets an app-wall row; every other set gets a gift badge kept current by an AppWallReceiver that
 * onDestroyView unregisters.
 */
package com.prisario.music.activity.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.prisario.appwall.AppWallCountView;
import com.prisario.appwall.AppWallHelper;
import com.prisario.appwall.AppWallItem;
import com.prisario.appwall.AppWallManager;
import com.prisario.appwall.AppWallReceiver;
import com.prisario.music.activity.ActivityEdit;
import com.prisario.music.activity.MainActivity;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.activity.base.MyApplication;
import com.prisario.music.dialog.SortDialog;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.util.DefaultSetProvider;
import com.prisario.music.view.recycle.DragSortCallback;
import com.prisario.music.view.recycle.GridDecorationBuilder;
import com.prisario.music.view.recycle.MusicRecyclerView;
import com.prisario.music.widget.MusicEvents;
import com.lb.library.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import media.music.musicplay.aghani.R;

public final class MusicListFragment extends BaseFragment implements View.OnClickListener {
    private MusicListAdapter adapter;
    private MusicRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Package-visible so the item holder, the adapter and SaveOrderTask can read the set and its
     * id.
     */
    MusicSet musicSet;
    private View emptyView;
    private TextView countText;
    private AppWallReceiver appWallReceiver;
    private View giftView;
    /**
     * Updated by GiftCountListener. It stays null for set -1, whose title bar is hidden.
     */
    AppWallCountView giftCountView;
    /**
     * Assigned in loadData when an app-wall row is added, and opened by MusicItemHolder when that
     * row is tapped.
     */
    AppWallItem appWallItem;

    public static MusicListFragment newInstance(MusicSet musicSet) {
        MusicListFragment fragment = new MusicListFragment();
        Bundle bundle = new Bundle();
        // Stored under the key "set", which onCreateView reads back.
        bundle.putSerializable("set", musicSet);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSongChanged(Music music) {
        adapter.selectSong(music);
        // Only sets -2 and -11 are reloaded, 500 ms after the change, through RefreshTask calling
        // MusicEvents.load.
        if ((musicSet.getId() == -2
                || musicSet.getId() == -11) && recyclerView != null) {
            recyclerView.postDelayed(new RefreshTask(this), 500L);
        }
    }

    @Override
    protected void onDataLoaded(Object data) {
        ListResult result = (ListResult) data;
        adapter.setItems(result.items);
        // The stored count leaves out the app-wall row, so the shuffle and edit empty checks see
        // only real songs.
        musicSet.setCount(result.count);
        // setItems replaced the list, so the highlight is applied again for the playing song.
        adapter.selectSong(MyApplication.musicManager.getCurrentMusic());
        countText.setText("(" + result.count + ")");
    }

    @Override
    public void onRefresh() {
        MusicEvents.load(this);
    }

    @Override
    protected Object loadData() {
        ListResult result = new ListResult(this);
        ArrayList items = MusicSetManager.getInstance().getMusicList(musicSet);
        // Taken before any app-wall row is inserted. appWallItem is reassigned only when the set
        // is -1 and non-empty.
        result.count = items.size();
        // The full song list gets an app-wall entry (type -5) mixed in
        if (musicSet.getId() == -1 && !items.isEmpty()
                && (appWallItem = AppWallManager.getInstance().getAppWallItem()) != null) {
            Music music = new Music(-5);
            music.setPath(appWallItem.getIconUrl());
            music.setArtist(appWallItem.getDescription());
            music.setTitle(appWallItem.getTitle());
            // More than four songs puts the app-wall row at index 3, the fourth row; for example,
            // 10 songs give 11 rows. With four or fewer songs the row goes last.
            if (items.size() > 4) {
                items.add(3, music);
            } else {
                items.add(music);
            }
        }
        result.items = items;
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_back:
                goBack();
                break;
            case R.id.main_search:
                ((MainActivity) activity).showFragment(new SearchFragment());
                break;
            case R.id.main_gift:
                AppWallHelper.showAppWall(activity);
                break;
            case R.id.main_shuffle_all:
                // An empty set shows a toast instead of starting playback.
                if (musicSet.getCount() == 0) {
                    ToastUtil.show(activity, R.string.list_is_empty);
                    return;
                } else {
                    // Starts the set with no particular song, then asks the service to skip to a
                    // random next song.
                    MusicPlayService.play(activity, musicSet, null);
                    MusicPlayService.sendAction(activity, "music_action_next_with_random");
                    return;
                }
            case R.id.main_sort:
                new SortDialog(activity).show(v);
                break;
            case R.id.main_edit:
                if (musicSet.getCount() == 0) {
                    ToastUtil.show(activity, R.string.list_is_empty);
                    return;
                } else {
                    Intent intent = new Intent(activity, ActivityEdit.class);
                    intent.putExtra("set", musicSet);
                    activity.startActivity(intent);
                    return;
                }
            case R.id.main_add:
                // The add button and the empty-list button both open the song picker for this set.
                SongPickerFragment pickerFragment = SongPickerFragment.newInstance(musicSet);
                ((MainActivity) activity).showFragment(pickerFragment);
                return;
            case R.id.empty_button:
                ((MainActivity) activity).showFragment(SongPickerFragment.newInstance(musicSet));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // If the arguments or the stored set are missing, the all-music set from
        // DefaultSetProvider is used.
        musicSet = bundle != null ? (MusicSet) bundle.getSerializable("set") : null;
        if (musicSet == null) {
            musicSet = DefaultSetProvider.getAllMusicSet(activity);
        }
        View rootView = inflater.inflate(R.layout.fragment_music, null);

        emptyView = rootView.findViewById(R.id.layout_list_empty);
        // Positive ids are user playlists, and only their empty view offers the add-songs button.
        if (musicSet.getId() > 0) {
            View button = emptyView.findViewById(R.id.empty_button);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }

        recyclerView = (MusicRecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setEmptyView(emptyView);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new MusicListAdapter(this, inflater);
        // Stable ids are on only for built-in sets, which matches MusicListAdapter.getItemId
        // returning positions for them.
        adapter.setHasStableIds(musicSet.getId() < 0);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridDecorationBuilder(activity).useDefaultColor().setSize(1).build());

        // Only user playlists can be reordered by dragging
        if (musicSet.getId() > 0) {
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragSortCallback(new ItemDragFilter(this)));
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }

        View titleLayout = rootView.findViewById(R.id.main_title_layout);
        View dividerView = rootView.findViewById(R.id.main_divider);
        // Set -1 has no title bar or divider. Every other set gets a title, search, back and the
        // gift badge.
        if (musicSet.getId() == -1) {
            titleLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            TextView titleView = (TextView) titleLayout.findViewById(R.id.main_title);
            // Titles of sets with ids below 2 are upper-cased, and that covers every negative
            // built-in set.
            titleView.setAllCaps(musicSet.getId() < 2);
            // Set -6 stores a path as its name, so only the last path element is shown.
            if (musicSet.getId() == -6) {
                titleView.setText(new File(musicSet.getName()).getName());
            } else {
                titleView.setText(musicSet.getName());
            }
            titleLayout.findViewById(R.id.main_search).setOnClickListener(this);
            titleLayout.findViewById(R.id.main_gift).setOnClickListener(this);
            titleLayout.findViewById(R.id.main_back).setOnClickListener(this);
            giftView = rootView.findViewById(R.id.main_gift);
            giftView.setOnClickListener(this);
            giftCountView = (AppWallCountView) rootView.findViewById(R.id.main_gift_count);
            // Seeded with the current count. Later changes arrive through the receiver.
            giftCountView.setCount(AppWallHelper.getCount());
            appWallReceiver = new AppWallReceiver(new GiftCountListener(this));
            appWallReceiver.register(activity);
        }
        rootView.findViewById(R.id.main_shuffle_all).setOnClickListener(this);
        rootView.findViewById(R.id.main_edit).setOnClickListener(this);
        // User playlists get an add button and no sort. Other sets hide add, and sets -11 and -2
        // also hide sort.
        if (musicSet.getId() > 0) {
            rootView.findViewById(R.id.main_add).setOnClickListener(this);
            rootView.findViewById(R.id.main_sort).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.main_add).setVisibility(View.GONE);
            if (musicSet.getId() == -11
                    || musicSet.getId() == -2) {
                rootView.findViewById(R.id.main_sort).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.main_sort).setOnClickListener(this);
            }
        }

        countText = (TextView) rootView.findViewById(R.id.main_music_count);
        // The first load starts only after countText is found, because onDataLoaded writes to it.
        MusicEvents.load(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The receiver exists only when the title bar was set up, so set -1 has nothing to
        // unregister.
        if (appWallReceiver != null) {
            activity.unregisterReceiver(appWallReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // giftView is null for set -1. Otherwise the gift icon plays its scale animation on every
        // start.
        if (giftView != null) {

            giftView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.appwall_ainm_scale));
        }
    }
}
