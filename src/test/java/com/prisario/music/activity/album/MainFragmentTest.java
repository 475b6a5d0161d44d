/*
 * Checks the home screen: the counts its tiles show for the sample library, which screen and set
 * each button opens, whether that click used a ready interstitial ad, and that the first-start
 * guide appears once. It reads MainFragment's itemCountViews and giftCountView fields directly and
 * compares the top fragment by class and by identity.
 */
package com.prisario.music.activity.album;

import static com.prisario.music.AppHarness.click;
import static com.prisario.music.AppHarness.settle;
import static com.prisario.music.AppHarness.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prisario.adv.AdManager;
import com.prisario.appwall.AppWallItem;
import com.prisario.appwall.AppWallManager;
import com.prisario.music.AppHarness;
import com.prisario.music.activity.MainActivity;
import com.prisario.music.dialog.SavePlaylistDialog;
import com.prisario.music.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import media.music.musicplay.aghani.R;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @After
    public void tearDown() {
        AppHarness.stop();
    }

    @Test
    public void homeShowsTheCountsOfTheSampleLibrary() {
        MainActivity activity = AppHarness.start();
        // The guide is still on top here, and the home fragment is the first one under it.
        MainFragment home = (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // library, folder, favourite, recent play, most play, recent add
        String[] expected = { "12", "5", "0", "0", "0", "4" };
        for (int i = 0; i < expected.length; i++) {
            assertEquals("tile " + i, expected[i], home.itemCountViews[i].getText().toString());
        }
        TextView playlistCount = (TextView) home.getView().findViewById(R.id.main_info_playlist_count);
        // With no playlists the count reads (0) and the strip holds a single item.
        assertEquals("(0)", playlistCount.getText().toString());
        RecyclerView strip = (RecyclerView) home.getView().findViewById(R.id.main_info_playlist_container);
        assertEquals(1, strip.getAdapter().getItemCount());
        // An app-wall item added after the screen is up must show in the gift badge once settle
        // has run.
        AppWallManager.getInstance().addItem(activity, new AppWallItem("Game", "Play", null));
        settle();
        assertEquals("1", home.giftCountView.getText().toString());
    }

    @Test
    public void eachButtonOpensWhatItNamesAndBackReturns() {
        MainActivity activity = AppHarness.start();
        click(activity, R.id.gide_button);
        Fragment home = top(activity);
        PreferenceHelper.getInstance().clearFirstShow(1); // the playlist screen's own guide
        int[] ids = { R.id.main_info_local, R.id.main_info_folder, R.id.main_info_favourite,
                R.id.main_info_recent_play, R.id.main_info_most_play, R.id.main_info_recent_add,
                R.id.main_info_search, R.id.main_info_playlist, R.id.main_info_playlist_add, R.id.main_gift,
                R.id.main_info_menu };
        Class<?>[] screens = { LocalFragment.class, AlbumFragment.class, MusicListFragment.class,
                MusicListFragment.class, MusicListFragment.class, MusicListFragment.class, SearchFragment.class,
                PlaylistFragment.class, MainFragment.class, MainFragment.class, MainFragment.class };
        // Expected set id of each screen, 0 where it has none: folders -6, favourites 1, recent
        // play -2, most play -11, recent add -3.
        int[] sets = { 0, -6, 1, -2, -11, -3, 0, 0, 0, 0, 0 };
        // Paired by index with ids: for '1' both ad flags must read false after the click, for '0'
        // both stay true.
        String adStep = "11111101100"; // menu, search and gift skip the ad step
        for (int i = 0; i < ids.length; i++) {
            // Both flags are set again before each click, so each button is judged on its own.
            AdManager.getInstance().setInterstitialReady(true);
            MainActivity.setAdPending(true);
            click(activity, ids[i]);
            Fragment screen = top(activity);
            assertEquals(screens[i], screen.getClass());
            assertEquals(sets[i], screen instanceof AlbumFragment ? ((AlbumFragment) screen).setId
                    : screen instanceof MusicListFragment ? ((MusicListFragment) screen).musicSet.getId() : 0);
            boolean skipped = adStep.charAt(i) == '0';
            assertEquals(skipped, AdManager.getInstance().isInterstitialReady());
            assertEquals(skipped, MainActivity.isAdPending());
            // Add playlist, gift and menu keep MainFragment on top, so back is pressed only when
            // another screen came up; otherwise back would leave home itself.
            if (screen != home) {
                activity.onBackPressed();
                settle();
                assertEquals(home, top(activity));
            }
        }
        // The add-playlist click left a SavePlaylistDialog among home's child fragments.
        assertTrue(home.getChildFragmentManager().getFragments().get(0) instanceof SavePlaylistDialog);
    }

    @Test
    public void guideShowsOnlyOnTheFirstStart() {
        MainActivity activity = AppHarness.start();
        // On a first start the top fragment is the guide, told apart by its orientation argument
        // of 1.
        assertEquals(1, top(activity).getArguments().getInt("orientation"));
        click(activity, R.id.gide_button);
        assertTrue(top(activity) instanceof MainFragment);
        // A second start must skip the guide, so the fact that it was seen outlives stopping the
        // app.
        AppHarness.stop();
        assertTrue(top(AppHarness.start()) instanceof MainFragment);
    }
}
