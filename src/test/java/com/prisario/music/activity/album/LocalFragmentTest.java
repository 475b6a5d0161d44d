/*
 * Checks the local library screen's tab strip: the four tab titles, that clicking a tab pages the
 * pager to it and selects that tab, and that the chosen page is shown again after going home and
 * reopening the screen.
 */
package com.prisario.music.activity.album;

import static com.prisario.music.AppHarness.click;
import static com.prisario.music.AppHarness.settle;
import static com.prisario.music.AppHarness.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisario.music.AppHarness;
import com.prisario.music.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import media.music.musicplay.aghani.R;

@RunWith(RobolectricTestRunner.class)
public class LocalFragmentTest {

    @After
    public void tearDown() {
        AppHarness.stop();
    }

    @Test
    public void tabsSwitchPagesAndTheChosenOneIsKept() {
        MainActivity activity = AppHarness.start();
        click(activity, R.id.gide_button);
        click(activity, R.id.main_info_local);
        ViewGroup tabs = (ViewGroup) top(activity).getView().findViewById(R.id.tabs);
        String titles = "";
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each title is followed by a space, so the expected string ends in one.
            titles += ((TextView) tabs.getChildAt(i)).getText() + " ";
        }
        assertEquals("Tracks Artists Albums Genres ", titles);
        click(tabs.getChildAt(2));
        assertEquals(2, pager(activity).getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        // Back and settle return to home, so the next click reopens the screen and the kept page
        // index 2 can be checked.
        activity.onBackPressed();
        settle();
        click(activity, R.id.main_info_local);
        assertEquals(2, pager(activity).getCurrentItem());
    }

    /**
     * Looks the pager up on whichever fragment is on top, so it only works while the local screen
     * is showing.
     */
    private static ViewPager pager(MainActivity activity) {
        return (ViewPager) top(activity).getView().findViewById(R.id.pager);
    }
}
