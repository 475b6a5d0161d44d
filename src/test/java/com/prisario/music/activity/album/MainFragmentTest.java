package com.prisario.music.activity.album;

import static com.prisario.music.AppHarness.click;
import static com.prisario.music.AppHarness.settle;
import static com.prisario.music.AppHarness.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prisario.music.AppHarness;
import com.prisario.music.activity.MainActivity;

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
        MainFragment home = (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // library, folder, favourite, recent play, most play, recent add
        String[] expected = { "12", "5", "0", "0", "0", "4" };
        for (int i = 0; i < expected.length; i++) {
            assertEquals("tile " + i, expected[i], home.itemCountViews[i].getText().toString());
        }
        TextView playlistCount = (TextView) home.getView().findViewById(R.id.main_info_playlist_count);
        assertEquals("(0)", playlistCount.getText().toString());
        RecyclerView strip = (RecyclerView) home.getView().findViewById(R.id.main_info_playlist_container);
        assertEquals(1, strip.getAdapter().getItemCount());
        // The first start shows the horizontal guide over the home screen.
        assertTrue(top(activity) instanceof GuideFragment);
    }
}
