/*
 * Shows and edits the play queue inside MusicPlayActivity. onCreateView wires the close, save and
 * clear buttons and attaches an ItemTouchHelper, whose drags PlayListItemHolder starts from the
 * row handles. It then calls onRefresh to load the queue. onRefresh and onSongChanged rewrite the
 * "(position/size)" label from the queue's current index. PlayListAdapter also rewrites that label
 * after each drag move.
 */
package com.prisario.music.activity.album;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisario.music.activity.MusicPlayActivity;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.dialog.ClearDialog;
import com.prisario.music.dialog.SavePlaylistDialog;
import com.prisario.music.entity.Music;
import com.prisario.music.view.recycle.DragSortCallback;
import com.prisario.music.view.recycle.GridDecorationBuilder;
import com.prisario.music.view.recycle.MusicRecyclerView;

import media.music.musicplay.aghani.R;

public final class PlayListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read by PlayListAdapter to get the row count for the label after a move.
     */
    PlayListAdapter adapter;
    /**
     * PlayListItemHolder uses it to start a drag when its handle is pressed.
     */
    ItemTouchHelper touchHelper;
    private View emptyView;
    /**
     * Written here and by PlayListAdapter after a drag.
     */
    TextView countText;

    @Override
    public void onSongChanged(Music music) {
        // A null song leaves both the list and the label unchanged.
        if (music != null) {
            // Every row is rebound so the playing-row tint moves to the new index.
            adapter.notifyDataSetChanged();
            int size = adapter.getItemCount();
            // The index is zero-based, so one is added; for example, index 2 of 7 shows (3/7). An
            // empty queue shows (0/0).
            int pos = size == 0 ? 0 : getPlayQueue().getCurrentIndex() + 1;
            countText.setText("(" + pos + "/" + size + ")");

        }
    }

    @Override
    public void onRefresh() {
        // Reloads the queue's music list and rebinds every row.
        adapter.setItems(getPlayQueue().getMusicList());
        int size = adapter.getItemCount();
        int pos = size == 0 ? 0 : getPlayQueue().getCurrentIndex() + 1;
        countText.setText("(" + pos + "/" + size + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon and the raw icon both close the playlist panel in MusicPlayActivity.
            case R.id.playlist_iv_close:
            case R.id.playlist_iv_raw:
                ((MusicPlayActivity) activity).closePlayList();
                break;
            case R.id.playlist_iv_clean:
                ClearDialog.newInstance(3).show(getChildFragmentManager(), null);
                break;
            case R.id.playlist_iv_save:
                SavePlaylistDialog.newInstance(null, null, 2).show(getHostFragmentManager(), null);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_music_play_list, null);

        rootView.findViewById(R.id.playlist_iv_save).setOnClickListener(this);
        rootView.findViewById(R.id.playlist_iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.playlist_iv_raw).setOnClickListener(this);
        rootView.findViewById(R.id.playlist_iv_clean).setOnClickListener(this);
        countText = (TextView) rootView.findViewById(R.id.playlist_iv_count);

        MusicRecyclerView recyclerView = (MusicRecyclerView) rootView.findViewById(R.id.recyclerview);
        emptyView = rootView.findViewById(R.id.layout_list_empty);
        recyclerView.setEmptyView(emptyView);
        adapter = new PlayListAdapter(this, inflater);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridDecorationBuilder(activity).useDefaultColor().setSize(1).build());

        // Dragging starts only from the item's drag handle
        DragSortCallback callback = new DragSortCallback(null);
        callback.setDragEnabled(false);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        // Fills the list and the label once all views and the adapter exist.
        onRefresh();
        return rootView;
    }
}
