/*
 * Tests playback through MusicPlayService, driven from the UI. A tapped track plays, its row is
 * marked, and the home recent and most-played counters show it. Idle time moves the queue on, and
 * a random next picks another index. A shuffle from a folder can start on either song and records
 * only the played one. assertPlaying checks the queue index, the player's playing state and its
 * data source together.
 */
package com.prisario.music.service;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.prisario.music.AppHarness.click;
import static com.prisario.music.AppHarness.settle;
import static com.prisario.music.AppHarness.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisario.music.AppHarness;
import com.prisario.music.activity.MainActivity;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import media.music.musicplay.aghani.R;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest {

    @After
    public void tearDown() {
        AppHarness.stop();
    }

    /** Taps the row of the tracks tab (title order: 8 is "Open Road"). */
    public static RecyclerView playFromTracks(MainActivity activity, int row) {
        click(activity, R.id.gide_button);
        click(activity, R.id.main_info_local);
        RecyclerView rv = (RecyclerView) top(activity).getView().findViewById(R.id.recyclerview);
        click(row(rv, row));
        return rv;
    }

    /** The row's view, after laying the list out tall enough for every row. */
    public static View row(RecyclerView rv, int i) {
        // An exact 480x4000 measure and layout lay out enough rows that a deep position has a view
        // holder; otherwise a row below the visible area gives null.
        rv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    public static void assertPlaying(int index) {
        MediaPlayer player = AppHarness.service.get().getPlayer();
        PlayQueue queue = BaseFragment.getPlayQueue();
        assertEquals(index, queue.getCurrentIndex());
        assertTrue(player.isPlaying());
        // The player's data source must be the current queue song's path, so the player and the
        // queue agree.
        assertEquals(DataSource.toDataSource(queue.getCurrentMusic().getPath()), shadowOf(player).getDataSource());
    }

    private static String count(View home, int tile) {
        return ((TextView) home.findViewById(tile).findViewById(R.id.main_item_count)).getText().toString();
    }

    @Test
    public void tappedSongPlaysIsCountedAndTheQueueMovesOn() {
        MainActivity activity = AppHarness.start();
        RecyclerView rv = playFromTracks(activity, 8);
        assertPlaying(8);
        // The playing row is expected to have a ColorDrawable background.
        assertTrue(row(rv, 8).getBackground() instanceof ColorDrawable);
        activity.onBackPressed();
        // Moves the main looper clock 600 ms so delayed posts run before the home counters are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        assertEquals("1", count(top(activity).getView(), R.id.main_info_recent_play));
        assertEquals("1", count(top(activity).getView(), R.id.main_info_most_play));
        // Moves the clock 215 seconds; by then the queue is expected to have moved from row 8 to
        // row 9 and to be playing it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(215000));
        settle();
        assertPlaying(9);
        // A random next must leave index 9 and still play the new current song.
        MusicPlayService.sendAction(activity, "music_action_next_with_random");
        settle();
        assertNotEquals(9, BaseFragment.getPlayQueue().getCurrentIndex());
        assertPlaying(BaseFragment.getPlayQueue().getCurrentIndex());
    }

    @Test
    public void shuffleStartsOnEitherSongAndRecordsOnlyTheOnePlayed() {
        MainActivity activity = AppHarness.start();
        click(activity, R.id.gide_button);
        click(activity, R.id.main_info_folder);
        // Download: City Glow and Neon Rain.
        click(row((RecyclerView) top(activity).getView().findViewById(R.id.recyclerview), 0));
        // Each tap of musicset_mode starts playback of the folder's songs from an index the test
        // reads back.
        click(activity, R.id.musicset_mode);
        Music played = BaseFragment.getPlayQueue().getCurrentMusic();
        assertPlaying(BaseFragment.getPlayQueue().getCurrentIndex());
        // The set with id -2 is expected to hold just the song that played.
        assertEquals(Collections.singletonList(played), MusicSetManager.getInstance().getMusicList(new MusicSet(-2, null, 0)));
        Set<Integer> started = new HashSet<Integer>();
        // At most forty more taps, stopping early once both start indices have been seen.
        for (int i = 0; i < 40 && started.size() < 2; i++) {
            click(activity, R.id.musicset_mode);
            started.add(BaseFragment.getPlayQueue().getCurrentIndex());
        }
        assertEquals(2, started.size());
    }
}
