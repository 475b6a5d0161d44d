/*
 * Checks the song-list screens: the tracks tab with an app-wall row among the songs, the recent
 * and most-played lists that plays fill, sorting and editing recent add, and the empty favourites
 * screen. open clicks a home tile and returns the titles of the list screen that comes up.
 */
package com.prisario.music.activity.album;

import static com.prisario.music.AppHarness.click;
import static com.prisario.music.AppHarness.top;
import static com.prisario.music.activity.album.AlbumFragmentTest.home;
import static com.prisario.music.activity.album.AlbumFragmentTest.list;
import static com.prisario.music.activity.album.AlbumFragmentTest.row;
import static com.prisario.music.activity.album.AlbumFragmentTest.rows;
import static com.prisario.music.activity.album.AlbumFragmentTest.sort;
import static com.prisario.music.activity.album.AlbumFragmentTest.tab;
import static com.prisario.music.activity.album.AlbumFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.prisario.appwall.AppWallItem;
import com.prisario.appwall.AppWallManager;
import com.prisario.music.AppHarness;
import com.prisario.music.activity.ActivityEdit;
import com.prisario.music.activity.MainActivity;
import com.prisario.music.entity.MusicSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import media.music.musicplay.aghani.R;

@RunWith(RobolectricTestRunner.class)
public class MusicListFragmentTest {

    @After
    public void tearDown() {
        AppHarness.stop();
    }

    private static String open(MainActivity activity, int tile) {
        // The tile must open a list screen, since the top fragment's recyclerview is read next.
        click(activity, tile);
        return rows(list(top(activity)));
    }

    @Test
    public void tracksTabListsAllSongsWithTheAppWallRow() {
        // Added before the app starts, so the tracks list already holds the wall row when it is
        // built.
        AppWallManager.getInstance().addItem(AppHarness.app(), new AppWallItem("Wall", null, null));
        MainActivity activity = home();
        click(activity, R.id.main_info_local);
        Fragment tracks = tab(activity, 0);
        RecyclerView rv = list(tracks);
        // The wall row is row 3 of 13, yet the count shows (12): it counts songs only.
        assertEquals("Blue Room|City Glow|Every Mile|Wall|Harbor Lights|Long Way Home|Mirage|Neon Rain|Oasis|"
                + "Open Road|Paper Boats|Sand Storm|Sunrise Drive|", rows(rv));
        assertEquals("(12)", text(tracks.getView(), R.id.main_music_count));
        click(row(rv, 3));
        // Clicking the wall row shows its title in a toast.
        assertEquals("Wall", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playedSongsFillRecentAndMostPlay() {
        MainActivity activity = home();
        click(activity, R.id.main_info_local);
        RecyclerView rv = list(tab(activity, 0));
        // Blue Room twice, then Open Road and Sand Storm once each.
        for (int i : new int[] { 0, 0, 8, 10 }) {
            // Lays the list out before every click so row has a holder for index 8 and 10 too.
            rows(rv);
            click(row(rv, i));
        }
        activity.onBackPressed();
        // Recent play lists the latest first; most play puts Blue Room, played twice, ahead of the
        // two single plays, which come out Sand Storm before Open Road.
        assertEquals("Sand Storm|Open Road|Blue Room|", open(activity, R.id.main_info_recent_play));
        activity.onBackPressed();
        assertEquals("Blue Room|Sand Storm|Open Road|", open(activity, R.id.main_info_most_play));
    }

    @Test
    public void recentAddSortsEditsAndEmptyFavouritesOffersSongs() {
        MainActivity activity = home();
        open(activity, R.id.main_info_recent_add);
        // Sort items 2 and 0 give two orders of the same four songs; item 0 gives them by title.
        sort(top(activity), R.id.main_sort, 2);
        assertEquals("Oasis|Mirage|Sand Storm|City Glow|", rows(list(top(activity))));
        sort(top(activity), R.id.main_sort, 0);
        assertEquals("City Glow|Mirage|Oasis|Sand Storm|", rows(list(top(activity))));
        click(activity, R.id.main_edit);
        // Edit starts ActivityEdit with the shown set under the extra "set"; recent add is set -3.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(-3, ((MusicSet) edit.getSerializableExtra("set")).getId());
        activity.onBackPressed();
        open(activity, R.id.main_info_favourite);
        // The button is inside the empty view.
        assertTrue(top(activity).getView().findViewById(R.id.empty_button).isShown());
        click(activity, R.id.main_shuffle_all);
        assertEquals(activity.getString(R.string.list_is_empty), ShadowToast.getTextOfLatestToast());
    }
}
