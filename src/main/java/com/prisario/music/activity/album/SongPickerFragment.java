/*
 * Lets the user pick songs to add to the set named in the "set" argument. onCreateView reads that
 * argument, wires the back and save buttons and then starts MusicEvents.load, which runs loadData
 * away from the main thread. onDataLoaded keeps the playlist's songs in existingSongs and hands
 * all songs to SongPickerAdapter. The package-visible fields are for SongPickerAdapter and
 * SaveSongsThread, which are both given this fragment, and onSelectionChanged refreshes the save
 * label after a change.
 */
package com.prisario.music.activity.album;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lb.library.ToastUtil;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.activity.base.MyApplication;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.util.DefaultSetProvider;
import com.prisario.music.widget.MusicEvents;

import java.util.ArrayList;
import java.util.List;

import media.music.musicplay.aghani.R;

/**
 * Picks songs to add to a playlist (or favourites): all songs, those already in it disabled; the
 * save button shows how many are picked and saves them with SaveSongsThread.
 */
public final class SongPickerFragment extends BaseFragment implements View.OnClickListener {

    MusicSet playlist;
    final List<Music> selected = new ArrayList<Music>();
    /**
     * Starts empty, so no song counts as already present until the load finishes.
     */
    List<Music> existingSongs = new ArrayList<Music>();
    private SongPickerAdapter adapter;
    private Button saveButton;

    public static SongPickerFragment newInstance(MusicSet playlist) {
        SongPickerFragment fragment = new SongPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("set", playlist);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called on the main thread once the picked songs are stored.
     */
    static void onSongsSaved() {
        // Static and built on MyApplication.instance, so the toast needs no attached fragment and
        // still shows after the picker has closed.
        ToastUtil.show(MyApplication.instance, R.string.dlg_songs_saved);
    }

    void onSelectionChanged() {
        // The label is formatted with the picked count: three picked songs give dlg_save_count
        // filled with 3.
        saveButton.setText(getString(R.string.dlg_save_count, selected.size()));
    }

    /**
     * Returns {all songs, the playlist's songs}.
     */
    @Override
    protected Object loadData() {
        MusicSetManager manager = MusicSetManager.getInstance();
        // The order is fixed: index 0 holds all songs and index 1 the playlist's songs, and
        // onDataLoaded reads them by these positions.
        return new List[]{manager.getMusicList(DefaultSetProvider.getAllMusicSet(activity)),
                manager.getMusicList(playlist)};
    }

    @Override
    protected void onDataLoaded(Object data) {
        List[] lists = (List[]) data;
        // Assigned before setMusics, so the songs already in the playlist are in place when the
        // adapter receives its rows.
        existingSongs = lists[1];
        adapter.setMusics(lists[0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picker_back:
                goBack();
                break;
            case R.id.picker_save:
                // Saved once; the picker closes when the save is done.
                saveButton.setEnabled(false);
                new SaveSongsThread(this).start();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here, before the title and loadData use the playlist.
        playlist = (MusicSet) getArguments().getSerializable("set");
        View rootView = inflater.inflate(R.layout.fragment_song_picker, container, false);
        rootView.findViewById(R.id.picker_back).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.picker_title)).setText(playlist.getName());
        saveButton = (Button) rootView.findViewById(R.id.picker_save);
        saveButton.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.picker_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new SongPickerAdapter(this, inflater);
        recyclerView.setAdapter(adapter);

        // Shows the label with a count of 0 before anything is picked.
        onSelectionChanged();
        // Started last, after the adapter exists, because onDataLoaded hands its rows to the
        // adapter.
        MusicEvents.load(this);
        return rootView;
    }
}
