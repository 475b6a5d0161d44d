/*
 * Checks the row menus and the edit screen that add songs to playlists and remove them. Each test
 * creates playlists with given song ids, opens a screen, picks menu entries by their text and then
 * compares each set's stored song ids as a string such as "[1, 3]".
 */
package com.prisario.music.activity.album;

import static com.prisario.music.AppHarness.*;
import static com.prisario.music.activity.album.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.prisario.music.activity.ActivityEdit;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.entity.MusicSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import media.music.musicplay.aghani.R;

@RunWith(RobolectricTestRunner.class)
public class MenuDialogTest {

    private static final int LIST = R.id.recyclerview, MENU = R.id.music_item_menu;
    private static final String ADD = "Add to playlist";

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void itemMenuAddsToPlaylistsAndRemovesFromThisOne() {
        // P starts with songs 1 and 2, Q empty.
        MusicSet p = playlist("P", 1, 2), q = playlist("Q");
        home();
        // Tile 0 of the home strip is P, the first playlist made.
        click(row(R.id.main_info_playlist_container, 0));
        click(row(LIST, 0).findViewById(MENU));
        choose(ADD);
        choose("Q");
        click(row(LIST, 0).findViewById(MENU));
        choose(ADD);
        choose("My favorites");
        // Removing row 1, song 2, from P leaves song 1 in P, in Q and in favourites, and Open Road
        // as the only row listed.
        click(row(LIST, 1).findViewById(MENU));
        choose("Remove from this list");
        assertEquals("[1]", ids(q));
        // Favourites is the set with id 1, so a bare MusicSet with that id reads its songs.
        assertEquals("[1]", ids(new MusicSet(1, null, 0)));
        assertEquals("[1]", ids(p));
        assertEquals("Open Road,", texts(LIST, R.id.music_item_title));
    }

    @Test
    public void setMenuAndSetScreenAddTheSetsSongs() {
        MusicSet p = playlist("P");
        home();
        click(a, R.id.main_info_folder);
        click(row(LIST, 0).findViewById(MENU));
        choose(ADD);
        choose("P");
        // A folder row's menu adds all its songs: the Download folder's two are 5 and 6.
        assertEquals("[5, 6]", ids(p));
        click(row(LIST, 0).findViewById(MENU));
        choose("Play");
        assertEquals(5, BaseFragment.getPlayQueue().getCurrentMusic().getId());
        // Row 4 is the Live folder; its set screen's add button appends its songs 11, 12 and 10
        // after the two already in P.
        click(row(LIST, 4));
        click(a, R.id.musicset_add);
        choose("P");
        assertEquals("[5, 6, 11, 12, 10]", ids(p));
    }

    @Test
    public void editScreenAddsAndRemovesTheCheckedSongs() {
        MusicSet p = playlist("P", 1, 2, 3), q = playlist("Q");
        home();
        click(row(R.id.main_info_playlist_container, 0));
        click(a, R.id.main_edit);
        // The edit click only records the intent under Robolectric, so ActivityEdit is built from
        // that intent.
        ActivityEdit edit = Robolectric.buildActivity(ActivityEdit.class, shadowOf(a).getNextStartedActivity())
                .setup().get();
        settle();
        click(edit.findViewById(R.id.edit_add));
        // With nothing checked, add only shows a toast.
        assertEquals("No song selected", ShadowToast.getTextOfLatestToast());
        ListView songs = (ListView) edit.findViewById(R.id.edit_list);
        // Checks rows 0 and 2, songs 1 and 3: add copies them to Q, remove then drops them from P,
        // leaving song 2 and a one-row list.
        songs.performItemClick(null, 0, 0);
        songs.performItemClick(null, 2, 2);
        click(edit.findViewById(R.id.edit_add));
        choose("Q");
        click(edit.findViewById(R.id.edit_remove));
        assertEquals("[1, 3]", ids(q));
        assertEquals("[2]", ids(p));
        assertEquals(1, songs.getCount());
    }
}
