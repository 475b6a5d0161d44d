/*
 * Robolectric tests of the player screen. They cover the queue panel's count, tap-to-play and drag
 * reordering; its menu for removing a row, saving as a playlist and clearing; and the lyrics
 * page's timing, parsing, file search and page state across recreation. Each test plays a row of
 * the tracks tab, opens the player from the side menu and builds MusicPlayActivity from the intent
 * that menu started. queue and data come from static accessors, so assertions compare the queue in
 * memory with the stored one. tearDown destroys the player before AppHarness stops the rest.
 */
package com.prisario.music.activity;

import static com.prisario.music.AppHarness.click;
import static com.prisario.music.AppHarness.settle;
import static com.prisario.music.service.MusicPlayServiceTest.assertPlaying;
import static com.prisario.music.service.MusicPlayServiceTest.playFromTracks;
import static com.prisario.music.service.MusicPlayServiceTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.music.AppHarness;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.model.lrc.LrcLoader;
import com.prisario.music.model.lrc.LrcView;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.service.PlayQueue;
import com.prisario.music.util.PreferenceHelper;
import com.prisario.music.view.CircleIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import media.music.musicplay.aghani.R;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayActivityTest {

    private ActivityController<MusicPlayActivity> player;
    private final PlayQueue queue = BaseFragment.getPlayQueue();
    private final MusicSetManager data = MusicSetManager.getInstance();

    @After
    public void tearDown() {
        // player is set by open, which every test calls.
        player.pause().stop().destroy();
        AppHarness.stop();
    }

    /** Plays a song of the tracks tab, then opens the player from the side menu. */
    private MusicPlayActivity open(int row) {
        MainActivity main = AppHarness.start();
        playFromTracks(main, row);
        main.openMenu();
        click(main.findViewById(R.id.main_menu_now_playing));
        // Robolectric does not launch started activities itself, so the intent sent by now-playing
        // is replayed into a built activity.
        player = Robolectric.buildActivity(MusicPlayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle();
        return player.get();
    }

    private View openQueue() {
        // Plays row 8 of 12, so the queue panel opens with the count (9/12), a one-based position
        // over the queue size.
        click(open(8).findViewById(R.id.play_queue));
        return player.get().findViewById(R.id.play_list_panel);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void queueCountsPlaysTappedRowAndFollowsTheHandle() {
        View panel = openQueue();
        assertEquals("(9/12)", text(panel, R.id.playlist_iv_count));
        assertFalse(panel.findViewById(R.id.layout_list_empty).isShown());
        RecyclerView rv = (RecyclerView) panel.findViewById(R.id.recyclerview);
        assertEquals("3:35", text(row(rv, 8), R.id.music_item_time));
        ImageView art = (ImageView) player.get().findViewById(R.id.music_play_album);
        assertEquals(-1, shadowOf(art.getDrawable()).getCreatedFromResId()); // the album's art, no placeholder
        // Tapping row 2 plays it, and the count follows to (3/12).
        click(row(rv, 2));
        assertPlaying(2);
        assertEquals("(3/12)", text(panel, R.id.playlist_iv_count));
        Music current = queue.getCurrentMusic();
        // Down on row 2's handle, then moves past row 3, through the list's ItemTouchHelper.
        View row = row(rv, 2);
        // Touches at x = 10 halfway down row 2, with event times 0 to 3 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        for (int i = 0; i < 4; i++) {
            // Each move goes 1.25 row heights below the start, past the middle of row 3, so the
            // rows swap and the playing song moves from index 2 to 3.
            rv.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 10, i == 0 ? y : y + row.getHeight() * 1.25f, 0));
        }
        settle();
        List<Music> songs = queue.getMusicList();
        assertEquals(current, songs.get(3));
        // The reordered queue is also the stored one, and the play position follows the song to
        // (4/12).
        assertEquals(songs, data.getQueue());
        assertPlaying(3);
        assertEquals("(4/12)", text(panel, R.id.playlist_iv_count));
    }

    @Test
    public void queueMenuRemovesSavesAsPlaylistAndClears() {
        View panel = openQueue();
        click(row((RecyclerView) panel.findViewById(R.id.recyclerview), 0).findViewById(R.id.music_item_menu));
        // Item 0 of the row menu removes row 0. It was before the playing song at index 8, so that
        // song moves to index 7 and the count reads (8/11).
        shadowOf(getLatestAlertDialog()).clickOnItem(0);
        settle();
        assertPlaying(7);
        assertEquals("(8/11)", text(panel, R.id.playlist_iv_count));
        assertEquals(queue.getMusicList(), data.getQueue());

        click(panel.findViewById(R.id.playlist_iv_save));
        ((EditText) getLatestAlertDialog().findViewById(R.id.dialog_playlist_name)).setText("Trip");
        click(getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The new playlist is expected first in the list and to hold the queue's songs in order.
        MusicSet saved = data.getPlaylists(false).get(0);
        assertEquals("Trip", saved.getName());
        assertEquals(queue.getMusicList(), data.getMusicList(saved));

        click(panel.findViewById(R.id.playlist_iv_clean));
        // Confirming the clear empties the queue in memory and in storage, stops the player and
        // shows the empty view with (0/0).
        click(getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, queue.size());
        assertTrue(data.getQueue().isEmpty());
        assertFalse(AppHarness.service.get().getPlayer().isPlaying());
        assertEquals("(0/0)", text(panel, R.id.playlist_iv_count));
        assertTrue(panel.findViewById(R.id.layout_list_empty).isShown());
    }

    @Test
    public void lyricsFollowProgressAndSearchLinksAFile() throws Exception {
        MusicPlayActivity activity = open(8);
        ((ViewPager) activity.findViewById(R.id.music_play_pager)).setCurrentItem(1);
        LrcView lrc = (LrcView) activity.findViewById(R.id.music_play_lrc);
        // Moves the main looper 13 s forward so playback reaches the line shown at 13 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(13000));
        assertEquals("The sun is climbing slow", lrc.getCurrentLineText());

        // The parser: one line a time tag, lines sorted by time, tags without a time skipped.
        File file = File.createTempFile("song", ".lrc");
        file.deleteOnExit();
        // [ti:x] has no time and is skipped. The line with two tags gives Chorus at 2500 and 10000
        // ms, and Verse sits at 5000 ms.
        Files.write(file.toPath(), "[ti:x]\n[00:10.00][00:02.5]Chorus\n[00:05]Verse\n".getBytes());
        // Links the file to song id 1, the playing song, whose link is read back below.
        PreferenceHelper.getInstance().setLrcPath(1, file.getPath());
        LrcLoader.loadLrc(queue.getCurrentMusic(), lrc);
        String[] lines = { null, "Chorus", "Verse", "Chorus" };
        // Traced: 2499 ms is before the first line, so no text; 2500 gives Chorus; 9999 is still
        // Verse from 5000; 10000 gives Chorus again.
        long[] times = { 2499, 2500, 9999, 10000 };
        for (int i = 0; i < 4; i++) {
            lrc.seekTo(times[i]);
            assertEquals(lines[i], lrc.getCurrentLineText());
        }
        // The file picked in the search replaces the linked one on the page.
        click(activity.findViewById(R.id.music_play_lrc_search));
        // The search lists the single .lrc file found beside the song file.
        assertArrayEquals(new CharSequence[] { "Open Road.lrc" }, shadowOf(getLatestAlertDialog()).getItems());
        shadowOf(getLatestAlertDialog()).clickOnItem(0);
        // Picking it links the song's own path with .mp3 replaced by .lrc.
        assertEquals(queue.getCurrentMusic().getPath().replace(".mp3", ".lrc"),
                PreferenceHelper.getInstance().getLrcPath(1));
        lrc.seekTo(13000);
        // At 13 s the page shows the picked file's line, so the picked file took the temporary
        // file's place.
        assertEquals("The sun is climbing slow", lrc.getCurrentLineText());

        MusicPlayService.playAt(activity, 0);
        settle();
        // After switching to queue row 0 the page holds no lyrics.
        assertFalse(lrc.hasLrc());

        player.recreate();
        settle();
        assertEquals(1, ((ViewPager) player.get().findViewById(R.id.music_play_pager)).getCurrentItem());
        // After recreation the lyrics page is still selected, and the indicator reads the same
        // page from the pager.
        assertEquals(1, ((CircleIndicator) player.get().findViewById(R.id.music_play_pager_indicator)).getCurrentItem());
    }
}
