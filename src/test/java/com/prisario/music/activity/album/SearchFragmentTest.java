/*
 * Tests searching from the home screen: the search box filters the top fragment's list, the empty
 * view appears when nothing matches, and cancelling restores the full list. It also checks that
 * tapping a result plays it and that its menu opens a dialog. home() sets the shared activity that
 * every Ui finder reads, and tearDown stops the harness after each test.
 */
package com.prisario.music.activity.album;

import static com.prisario.music.AppHarness.*;
import static com.prisario.music.activity.album.Ui.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import com.prisario.music.activity.base.BaseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import media.music.musicplay.aghani.R;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private static final int LIST = R.id.recyclerview;

    @After
    public void tearDown() {
        stop();
    }

    /**
     * settle() lets the filter run before the adapter is read, so the returned count is the
     * filtered row count.
     */
    private static int search(String query) {
        ((EditText) find(R.id.main_search_edittext)).setText(query);
        settle();
        return list(LIST).getAdapter().getItemCount();
    }

    @Test
    public void searchFiltersCancelsAndPlays() {
        home();
        click(a, R.id.main_info_search);
        // Six rows are expected for a padded, upper-case query.
        assertEquals(6, search("  AMBER "));
        assertEquals(0, search("zzz"));
        assertEquals(View.VISIBLE, find(R.id.layout_list_empty).getVisibility());
        click(a, R.id.main_search_cancel);
        // After cancel, the adapter is back to all twelve songs.
        assertEquals(12, list(LIST).getAdapter().getItemCount());
        assertEquals(1, search("room"));
        click(row(LIST, 0));
        assertEquals("Blue Room", BaseFragment.getPlayQueue().getCurrentMusic().getTitle());
        // The tapped result is playing, but the queue holds twelve songs, not just the one
        // filtered row.
        assertEquals(12, BaseFragment.getPlayQueue().size());
        click(row(LIST, 0).findViewById(R.id.music_item_menu));
        assertEquals(2, dialog().getListView().getAdapter().getCount());
    }
}
