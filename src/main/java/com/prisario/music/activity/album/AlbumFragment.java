/*
 * Shows the music sets of one kind, chosen by the setId argument, as a vertical list with shuffle,
 * sort, search and app-wall controls. onCreateView reads setId, wires the views and calls
 * MusicEvents.load. loadData builds an AlbumData holding the sets for setId and a count, and
 * onDataLoaded passes the sets to AlbumAdapter and prints the count. The scroll position is shared
 * with AlbumItemHolder through ValueCache: the holder saves it before opening a set, and
 * restoreScrollPosition reads it back after each load and on resume. The app-wall receiver
 * registered in onCreateView is unregistered in onDestroyView.
 */
package com.prisario.music.activity.album;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.prisario.appwall.AppWallCountView;
import com.prisario.appwall.AppWallHelper;
import com.prisario.appwall.AppWallReceiver;
import com.prisario.music.activity.MainActivity;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.dialog.AlbumSortDialog;
import com.prisario.music.dialog.ArtistSortDialog;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.util.DefaultSetProvider;
import com.prisario.music.util.ValueCache;
import com.prisario.music.view.recycle.GridDecorationBuilder;
import com.prisario.music.view.recycle.MusicRecyclerView;
import com.prisario.music.widget.MusicEvents;

import media.music.musicplay.aghani.R;

public final class AlbumFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Selects which kind of set is listed and defaults to -5 when no argument is given. It is
     * package-private because the adapter reads it for the placeholder image.
     */
    int setId;
    AppWallCountView giftCountView;
    /**
     * Package-private so AlbumItemHolder can read the first visible row when it saves the scroll
     * position.
     */
    LinearLayoutManager layoutManager;

    private View giftView;
    private TextView musicCountView;
    private MusicRecyclerView recyclerView;
    private AlbumAdapter adapter;
    private AppWallReceiver appWallReceiver;

    public static AlbumFragment newInstance(int setId) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("setId", setId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onDataLoaded(Object obj) {
        AlbumData albumData = (AlbumData) obj;
        // The adapter is only created in onCreateView, so this guard skips the list update before
        // that point.
        if (adapter != null) {
            adapter.setData(albumData.sets);
            // The count comes from getCount(-1), not from the size of the list shown, so it can
            // differ from the number of rows.
            musicCountView.setText("(" + albumData.count + ")");
        }
        // Runs after the new data is set, so the saved position refers to rows that already exist.
        restoreScrollPosition();
    }

    @Override
    public void onRefresh() {
        // Reloads through the same path as the first load, which ends in onDataLoaded.
        MusicEvents.load(this);
    }

    @Override
    protected Object loadData() {
        AlbumData data = new AlbumData(this);
        data.sets = MusicSetManager.getInstance().getMusicSets(setId);
        data.count = MusicSetManager.getInstance().getCount(-1);
        return data;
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
                // Plays the all-music set and then sends the "music_action_next_with_random"
                // action straight after the play request.
                MusicSet allMusicSet = DefaultSetProvider.getAllMusicSet(activity);
                MusicPlayService.play(activity, allMusicSet, null);
                MusicPlayService.sendAction(activity, "music_action_next_with_random");
                break;
            case R.id.main_sort:
                // Only the two kinds whose sort button is wired in onCreateView get a dialog; any
                // other setId does nothing here.
                if (this.setId == -5) {
                    new AlbumSortDialog(activity).show(v);
                } else if (this.setId == -4) {
                    new ArtistSortDialog(activity).show(v);
                }
                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // A missing arguments bundle and a missing key both fall back to -5.
        if (getArguments() != null) {
            this.setId = getArguments().getInt("setId", -5);
        } else {
            this.setId = -5;
        }
        View inflate = inflater.inflate(R.layout.fragment_album, null);
        this.recyclerView = (MusicRecyclerView) inflate.findViewById(R.id.recyclerview);
        this.adapter = new AlbumAdapter(this, inflater);
        // Stable ids work together with getItemId, which returns the position.
        this.adapter.setHasStableIds(true);
        this.layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
        this.layoutManager.setAutoMeasureEnabled(true);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(true);
        // The list shows the empty layout while the adapter has no rows, including before the
        // first load finishes.
        this.recyclerView.setEmptyView(inflate.findViewById(R.id.layout_list_empty));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new GridDecorationBuilder(this.activity).useDefaultColor().setSize(1).build());
        View titleLayout = inflate.findViewById(R.id.main_title_layout);
        View divider = inflate.findViewById(R.id.main_divider);
        // The folder list shows its own title bar instead of the tool banner
        if (this.setId == -6) {
            titleLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            // In this mode the search, gift and back buttons inside the title layout all send
            // their clicks to this fragment's onClick.
            titleLayout.findViewById(R.id.main_search).setOnClickListener(this);
            titleLayout.findViewById(R.id.main_gift).setOnClickListener(this);
            titleLayout.findViewById(R.id.main_back).setOnClickListener(this);
            inflate.findViewById(R.id.main_toolbanner).setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        inflate.findViewById(R.id.main_shuffle_all).setOnClickListener(this);
        // The sort button is shown only for -5 and -4, which are the same two cases onClick
        // handles.
        if (this.setId == -5 || this.setId == -4) {
            inflate.findViewById(R.id.main_sort).setOnClickListener(this);
        } else {
            inflate.findViewById(R.id.main_sort).setVisibility(View.GONE);
        }
        this.musicCountView = (TextView) inflate.findViewById(R.id.main_music_count);
        this.giftView = inflate.findViewById(R.id.main_gift);
        this.giftView.setOnClickListener(this);
        this.giftCountView = (AppWallCountView) inflate.findViewById(R.id.main_gift_count);
        // Seeds the badge with the current count; the receiver registered next is given a listener
        // bound to this fragment.
        this.giftCountView.setCount(AppWallHelper.getCount());
        this.appWallReceiver = new AppWallReceiver(new AlbumGiftCountListener(this));
        this.appWallReceiver.register(this.activity);
        // Starts the first background load. Later loads come from onRefresh.
        MusicEvents.load(this);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver registered in onCreateView, so it does not outlive the view.
        if (this.appWallReceiver != null) {
            this.activity.unregisterReceiver(this.appWallReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the position that AlbumItemHolder saved before it opened a set's song list.
        restoreScrollPosition();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.giftView != null) {
            // Replays the gift icon animation each time the fragment starts. giftView is null
            // until onCreateView has run.
            this.giftView.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.appwall_ainm_scale));
        }
    }

    private void restoreScrollPosition() {
        // The same true flag is passed on both reads. Both values must be present, and they are
        // cast to Integer to match the ints AlbumItemHolder stores.
        Object lastPosition = ValueCache.get("FragmentAlbum_lastPosition", true);
        Object lastOffset = ValueCache.get("FragmentAlbum_lastOffset", true);
        if (lastPosition != null && lastOffset != null) {
            // For example, position 7 with offset -40 places row 7 with its top 40 px above the
            // top of the list.
            this.layoutManager.scrollToPositionWithOffset((Integer) lastPosition, (Integer) lastOffset);
        }
    }

}
