/*
 * Keeps the player screen in step with MusicPlayService: onResume registers stateUpdater and runs
 * it once, onPause removes it, and the toggle button sends a toggle action to the service. The
 * pager fragment is added only on first creation, because after a recreation the fragment manager
 * brings it back by itself. The queue panel's PlayListFragment is added on the first open and
 * afterwards only shown or hidden, and back closes the panel before it leaves the screen.
 */
package com.prisario.music.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prisario.music.activity.album.PlayListFragment;
import com.prisario.music.activity.album.PlayPagerFragment;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.entity.Music;
import com.prisario.music.service.MusicPlayService;

import media.music.musicplay.aghani.R;

/**
 * The player screen: the current song's title, a play/pause button, the pages (art and lyrics)
 * and the play queue in a panel opened by the queue button.
 */
public class MusicPlayActivity extends FragmentActivity implements View.OnClickListener {

    private TextView titleView;
    private Button toggleView;
    private View playListPanel;

    /**
     * Run by the service, while this screen is shown, when the song or the play state changes.
     */
    private final Runnable stateUpdater = new Runnable() {
        @Override
        public void run() {
            // A null song means the queue has nothing current, and the title shows the no-song
            // text instead.
            Music music = BaseFragment.getPlayQueue().getCurrentMusic();
            titleView.setText(music == null ? getString(R.string.playback_no_song) : music.getTitle());
            // The label names the action a tap will perform: while playing it reads pause,
            // otherwise play.
            toggleView.setText(MusicPlayService.isPlaying() ? R.string.playback_pause : R.string.playback_play);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_play);
        titleView = (TextView) findViewById(R.id.play_title);
        toggleView = (Button) findViewById(R.id.play_toggle);
        playListPanel = findViewById(R.id.play_list_panel);
        toggleView.setOnClickListener(this);
        findViewById(R.id.play_queue).setOnClickListener(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.play_pager_container, new PlayPagerFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicPlayService.setStateListener(stateUpdater);
        // Run once here, since the listener fires only on changes and the song or state may have
        // changed while this screen was paused.
        stateUpdater.run();
    }

    @Override
    protected void onPause() {
        // Cleared before the screen is paused, so the service no longer calls into the views of a
        // hidden screen.
        MusicPlayService.setStateListener(null);
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_toggle:
                MusicPlayService.sendAction(this, "music_action_toggle");
                break;
            case R.id.play_queue:
                openPlayList();
                break;
        }
    }

    private void openPlayList() {
        // The lookup stops repeated taps from adding a second PlayListFragment; commitNow attaches
        // it before the panel is made visible.
        if (getSupportFragmentManager().findFragmentById(R.id.play_list_panel) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.play_list_panel, new PlayListFragment())
                    .commitNow();
        }
        playListPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the queue panel; its list stays, following the queue.
     */
    public void closePlayList() {
        playListPanel.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first hides an open queue panel and only leaves the screen when the panel is
        // already hidden.
        if (playListPanel.getVisibility() == View.VISIBLE) {
            closePlayList();
        } else {
            super.onBackPressed();
        }
    }
}
