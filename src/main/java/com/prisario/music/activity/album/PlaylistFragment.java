/*
 * Shows the playlists as a vertical list that can be reordered by dragging, with a back button and
 * an add button that opens SavePlaylistDialog. onCreateView builds the list, attaches an
 * ItemTouchHelper built on PlaylistDragFilter, and starts loading through MusicEvents.load.
 * loadData then fetches the playlists, and onDataLoaded hands them to the adapter. It then
 * restores the scroll position that PlaylistItemHolder stored in ValueCache before opening a
 * playlist. The first time the screen is shown, it also opens a GuideFragment.
 */
package com.prisario.music.activity.album;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisario.music.activity.MainActivity;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.dialog.SavePlaylistDialog;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.util.PreferenceHelper;
import com.prisario.music.util.ValueCache;
import com.prisario.music.view.recycle.DragSortCallback;
import com.prisario.music.view.recycle.GridDecorationBuilder;
import com.prisario.music.view.recycle.MusicRecyclerView;
import com.prisario.music.widget.MusicEvents;

import media.music.musicplay.aghani.R;

/**
 * 显示播放列表
 */
public final class PlaylistFragment extends BaseFragment implements View.OnClickListener {

    private PlaylistAdapter adapter;
    /**
     * Shared with PlaylistItemHolder, which reads the first visible row from it to save the scroll
     * position.
     */
    LinearLayoutManager layoutManager;
    /**
     * Appended to each row's song count; it is built in onCreateView before the adapter exists,
     * since bindItem reads it.
     */
    String allMusicSuffix;

    @Override
    protected final void onDataLoaded(Object data) {
        PlaylistData result = (PlaylistData) data;
        // adapter is null only if data arrives before onCreateView has run.
        if (adapter != null) {
            adapter.setPlaylists(result.playlists);
        }

        // Both keys are written together by PlaylistItemHolder when a row is opened; the list
        // scrolls only when both are present.
        Object lastPosition = ValueCache.get("FragmentPlaylist_lastPosition", true);
        Object lastOffset = ValueCache.get("FragmentPlaylist_lastOffset", true);

        if (lastPosition != null && lastOffset != null) {
            // Unboxes the Integer values that PlaylistItemHolder stored.
            int position = (int) lastPosition;
            int offset = (int) lastOffset;
            layoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    @Override
    public final void onRefresh() {
        MusicEvents.load(this);
    }

    @Override
    protected final Object loadData() {
        PlaylistData data = new PlaylistData();
        data.playlists = MusicSetManager.getInstance().getPlaylists(false);
        return data;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_info_back:
                goBack();
                break;
            case R.id.main_info_add:
                SavePlaylistDialog.newInstance(null, null, 0).show(getHostFragmentManager(), null);
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        allMusicSuffix = " " + activity.getString(R.string.des_all_music);
        View view = inflater.inflate(R.layout.fragment_playlist, null);
        view.findViewById(R.id.main_info_back).setOnClickListener(this);
        view.findViewById(R.id.main_info_add).setOnClickListener(this);
        MusicRecyclerView list = (MusicRecyclerView) view.findViewById(R.id.recyclerview);
        adapter = new PlaylistAdapter(this, inflater);

        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);
        list.setAdapter(adapter);
        list.addItemDecoration(new GridDecorationBuilder(activity).
                useDefaultColor().setSize(1).build());
        // The filter passed in allows a drag at every position.
        ItemTouchHelper helper = new ItemTouchHelper(new DragSortCallback(new PlaylistDragFilter(this)));
        helper.attachToRecyclerView(list);

        // Loading starts only after the adapter and layoutManager exist, because onDataLoaded uses
        // both.
        MusicEvents.load(this);
        // The first-show flag is cleared before the guide opens, so the guide appears only once.
        if (PreferenceHelper.getInstance().isFirstShow(1)) {
            PreferenceHelper.getInstance().clearFirstShow(1);
            ((MainActivity) activity).showFragment(GuideFragment.newInstance(2));
        }
        return view;
    }

}
