package com.prisario.music.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.lb.library.UiHandler;
import com.prisario.music.entity.Music;
import com.prisario.music.service.PlayQueue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of every screen. Screens whose view exists hear the playback notices: onSongChanged,
 * onRefresh and onProgressChanged, always on the main thread.
 */
public abstract class BaseFragment extends Fragment {

    private static final List<BaseFragment> SHOWN = new CopyOnWriteArrayList<BaseFragment>();

    public FragmentActivity activity;

    public static PlayQueue getPlayQueue() {
        return MyApplication.musicManager;
    }

    /**
     * Tells every shown screen that the song changed.
     */
    public static void dispatchSongChanged(Music music) {
        for (BaseFragment fragment : SHOWN) {
            fragment.onSongChanged(music);
        }
    }

    /**
     * Tells every shown screen that the song lists changed.
     */
    public static void dispatchRefresh() {
        for (BaseFragment fragment : SHOWN) {
            fragment.onRefresh();
        }
    }

    public static void dispatchProgress(int progress) {
        for (BaseFragment fragment : SHOWN) {
            fragment.onProgressChanged(progress);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SHOWN.add(this);
        onSongChanged(getPlayQueue().getCurrentMusic());
    }

    @Override
    public void onDestroyView() {
        SHOWN.remove(this);
        super.onDestroyView();
    }

    /**
     * Runs loadData on the calling thread, then hands the result to onDataLoaded on the main
     * thread while the view still exists. MusicEvents.load calls it off the main thread.
     */
    public final void loadAndDeliver() {
        final Object data = loadData();
        UiHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    onDataLoaded(data);
                }
            }
        });
    }

    protected Object loadData() {
        return null;
    }

    protected void onDataLoaded(Object data) {
    }

    public void onSongChanged(Music music) {
    }

    public void onRefresh() {
    }

    public void onProgressChanged(int progress) {
    }

    public void goBack() {
        activity.onBackPressed();
    }

    /**
     * The activity's fragment manager, so dialogs outlive the screen that opened them.
     */
    public FragmentManager getHostFragmentManager() {
        return activity.getSupportFragmentManager();
    }
}
