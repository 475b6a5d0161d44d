/*
 * Shows the playing song's lyrics in an LrcView. A song change loads lyrics through LrcLoader and
 * rewinds to the start. Progress updates move the view only once lyrics are loaded. The search
 * button opens LrcSearchDialog for the current song, and an OK result in onActivityResult reloads
 * lyrics for the remembered song.
 */
package com.prisario.music.activity.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.dialog.LrcSearchDialog;
import com.prisario.music.entity.Music;
import com.prisario.music.model.lrc.LrcLoader;
import com.prisario.music.model.lrc.LrcView;

import media.music.musicplay.aghani.R;

public final class LrcFragment extends BaseFragment implements View.OnClickListener {
    private Music currentItem;
    private LrcView lrcView;
    private View searchView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            LrcLoader.loadLrc(currentItem, lrcView);
        }
    }

    @Override
    public void onSongChanged(Music music) {
        LrcLoader.loadLrc(music, lrcView);
        // Remembered so the search dialog and a later OK result both work on the song now playing.
        currentItem = music;
        if (lrcView != null)
            lrcView.seekTo(0L);
    }

    @Override
    public void onProgressChanged(int progress) {
        // Skipped while no lyrics are loaded, so progress ticks that arrive before loading
        // finishes do nothing.
        if (lrcView != null && lrcView.hasLrc())
            lrcView.seekTo(progress);
    }

    @Override
    public void onClick(View v) {
        LrcSearchDialog.newInstance(currentItem).show(getChildFragmentManager(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.music_play_fragment_lrc, null);
        lrcView = (LrcView) rootView.findViewById(R.id.music_play_lrc);
        searchView = rootView.findViewById(R.id.music_play_lrc_search);
        searchView.setOnClickListener(this);
        return rootView;
    }

}
