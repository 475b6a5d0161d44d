/*
 * Search screen over the all-music set. loadData fetches every song of that set, onDataLoaded
 * passes them to SearchAdapter, and every edit of the search box refilters the list through
 * onTextChanged. onSongChanged forwards the song that is playing to the adapter so its row is
 * highlighted. The cancel button empties the box, which refilters to the full list, and onPause
 * hides the soft keyboard.
 */
package com.prisario.music.activity.album;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.activity.base.MyApplication;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.util.DefaultSetProvider;
import com.prisario.music.view.recycle.GridDecorationBuilder;
import com.prisario.music.view.recycle.MusicRecyclerView;
import com.prisario.music.widget.MusicEvents;

import java.util.List;

import media.music.musicplay.aghani.R;

/**
 * 搜索Fragment
 *
 **/
public final class SearchFragment extends BaseFragment
        implements TextWatcher, View.OnClickListener {

    private MusicRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SearchAdapter adapter;
    /**
     * Shared with SearchItemHolder, which hides the keyboard before starting playback.
     */
    InputMethodManager inputMethodManager;
    EditText searchEdit;
    /**
     * Shown or hidden by SearchAdapter.filter, depending on whether the query is empty.
     */
    View cancelView;

    /**
     * Built when the fragment is created, so it exists before loadData runs; rows play songs and
     * open menus against this same set.
     */
    MusicSet musicSet = DefaultSetProvider.getAllMusicSet(MyApplication.instance);

    @Override
    public final void onSongChanged(Music music) {
        // Only changes the highlight; the filtered list itself stays as it is.
        adapter.setSelected(music);
    }

    @Override
    protected final void onDataLoaded(Object data) {
        // The loaded list replaces the adapter's songs, and any query already typed is applied
        // again.
        adapter.setMusics((List) data);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void onRefresh() {
        MusicEvents.load(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected final Object loadData() {
        MusicSetManager provider = MusicSetManager.getInstance();
        return provider.getMusicList(musicSet);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_search_back:
                goBack();
                break;
            case R.id.main_search_cancel:
                // setText triggers onTextChanged with empty text, so the list returns to every
                // song.
                searchEdit.setText("");
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        View view = inflater.inflate(R.layout.fragment_search, null);
        cancelView = view.findViewById(R.id.main_search_cancel);
        cancelView.setOnClickListener(this);
        view.findViewById(R.id.main_search_back).setOnClickListener(this);
        recyclerView = (MusicRecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setEmptyView(view.findViewById(R.id.layout_list_empty));
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new SearchAdapter(this, inflater);
        // Stable ids come from SearchAdapter.getItemId, which returns the position.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridDecorationBuilder(activity).
                useDefaultColor().setSize(1).build());

        searchEdit = (EditText) view.findViewById(R.id.main_search_edittext);
        // The watcher is added after the adapter exists, since every text change calls
        // adapter.filter.
        searchEdit.addTextChangedListener(this);
        MusicEvents.load(this);
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The keyboard is hidden only when a view has focus and is attached to a window, since
        // hideSoftInputFromWindow needs that window's token.
        if (inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) {
            adapter.filter(null);
        } else {
            // Trimmed and lowercased to match SearchAdapter.filter, which compares against
            // lowercased titles and artists; "  ABC " filters by "abc".
            adapter.filter(s.toString().trim().toLowerCase());
        }
    }
}
