/*
 * Checks creating, opening, deleting, reordering and filling playlists through the home strip, the
 * playlists screen and the song picker, and that orders made by dragging are still there after a
 * restart. save types a name in the open name dialog and presses OK; pick saves the picker's
 * choice and waits for it.
 */
package com.prisario.music.activity.album;

import static com.prisario.music.AppHarness.*;
import static com.prisario.music.activity.album.Ui.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.widget.EditText;

import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.entity.MusicSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import media.music.musicplay.aghani.R;

@RunWith(RobolectricTestRunner.class)
public class PlaylistFragmentTest {

    private static final int STRIP = R.id.main_info_playlist_container, LIST = R.id.recyclerview,
            PICKS = R.id.picker_recyclerview, TITLE = R.id.music_item_title;

    @After
    public void tearDown() {
        stop();
    }

    /**
     * Returns true when the dialog is still showing after OK, that is when the name was refused,
     * and false when it was saved.
     */
    private static boolean save(String name) {
        AlertDialog d = dialog();
        ((EditText) d.findViewById(R.id.dialog_playlist_name)).setText(name);
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        return d.isShowing();
    }

    private static void pick() {
        // Gives the picker's thread up to 300 settles to close it; the toast check below then
        // fails if the save never ended.
        click(a, R.id.picker_save);
        // The picker saves on its own thread.
        for (int i = 0; i < 300 && top(a) instanceof SongPickerFragment; i++) {
            settle();
        }
        // The reload that the save starts may still be queued when the picker closes.
        settle();
        assertEquals("Songs saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createOpenAndDeletePlaylists() {
        home();
        click(row(STRIP, 0));
        // A name of only a space is refused.
        assertTrue(save(" "));
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertFalse(save("Road"));
        assertEquals("(1)", text(R.id.main_info_playlist_count));
        assertTrue(texts(STRIP, R.id.main_item_name).startsWith("Road,"));
        // On the first visit the playlists screen shows its own guide, which gide_button then
        // dismisses.
        click(a, R.id.main_info_playlist);
        assertNotNull(find(R.id.music_item_artist1));
        click(a, R.id.gide_button);
        click(a, R.id.main_info_add);
        // Names must be unique, so a second Road is refused.
        assertTrue(save("Road"));
        assertEquals("A playlist with this name already exists", ShadowToast.getTextOfLatestToast());
        assertFalse(save("Mix"));
        // Playlists are listed in the order they were made.
        assertEquals("Road,Mix,", texts(LIST, TITLE));
        click(row(LIST, 0).findViewById(R.id.music_item_menu));
        choose("Delete");
        assertEquals("Mix,", texts(LIST, TITLE));
        // After Road is deleted, row 0 is Mix, and opening it titles the screen Mix.
        click(row(LIST, 0));
        assertEquals("Mix", text(R.id.main_title));
        back();
        back();
        // Its guide was seen already, so this time the playlists screen itself comes up.
        click(a, R.id.main_info_playlist);
        assertTrue(top(a) instanceof PlaylistFragment);
    }

    @Test
    public void dragsAreSavedAndKeptAfterRestart() {
        MusicSet p = playlist("A", 1, 2, 3);
        playlist("B", 4);
        playlist("C");
        home();
        // Dragging strip tile 0 to 2 must give C,B,A, which the playlists screen then shows.
        drag(STRIP, 0, 2);
        click(a, R.id.main_info_playlist);
        click(a, R.id.gide_button);
        assertEquals("C,B,A,", texts(LIST, TITLE));
        assertEquals("0 songs,1 songs,3 songs,", texts(LIST, R.id.music_item_artist));
        drag(LIST, 2, 0);
        click(row(LIST, 0).findViewById(R.id.music_item_menu));
        choose("Play");
        // With A dragged back to the top, its menu's Play starts its first song, id 1.
        assertEquals(1, BaseFragment.getPlayQueue().getCurrentMusic().getId());
        click(row(LIST, 0));
        drag(LIST, 0, 2);
        assertEquals("Long Way Home,Sunrise Drive,Open Road,", texts(LIST, TITLE));
        // Dragging inside A reorders its stored ids as well.
        assertEquals("[3, 2, 1]", ids(p));
        // After a restart both the playlist order and the song order must come back from storage.
        stop();
        a = start();
        assertTrue(texts(STRIP, R.id.main_item_name).startsWith("A,B,C,"));
        click(row(STRIP, 0));
        assertEquals("Long Way Home,Sunrise Drive,Open Road,", texts(LIST, TITLE));
    }

    @Test
    public void homeStripFollowsTheOrderMadeOnThePlaylistsScreen() {
        playlist("A");
        playlist("B");
        playlist("C");
        home();
        click(a, R.id.main_info_playlist);
        click(a, R.id.gide_button);
        drag(LIST, 0, 2);
        back();
        // An order made on the playlists screen shows on the strip after back, and a later strip
        // drag is kept across a restart.
        assertTrue(texts(STRIP, R.id.main_item_name).startsWith("C,B,A,"));
        drag(STRIP, 0, 1);
        stop();
        a = start();
        assertTrue(texts(STRIP, R.id.main_item_name).startsWith("B,C,A,"));
    }

    @Test
    public void pickerAddsTheChosenSongsToAPlaylistOrFavourites() {
        MusicSet p = playlist("P", 9);
        home();
        click(row(STRIP, 0));
        click(a, R.id.main_add);
        // Rows in the picker have their menu button disabled.
        assertFalse(row(PICKS, 0).findViewById(R.id.music_item_menu).isEnabled());
        click(row(PICKS, 0));
        click(row(PICKS, 1));
        click(row(PICKS, 2));
        // The second click on row 2 unchecks it, and the save label counts one chosen song.
        click(row(PICKS, 2));
        assertEquals("Save (1)", text(R.id.picker_save));
        pick();
        // Song 5 goes after the 9 that P already held.
        assertEquals("[9, 5]", ids(p));
        assertEquals("Blue Room,City Glow,", texts(LIST, TITLE));
        back();
        back();
        click(a, R.id.main_info_favourite);
        // The empty favourites button opens the picker; picking row 3 adds Harbor Lights, and
        // home's favourite tile then counts 1.
        click(a, R.id.empty_button);
        click(row(PICKS, 3));
        pick();
        assertEquals("Harbor Lights,", texts(LIST, TITLE));
        back();
        assertEquals("1", text(find(R.id.main_info_favourite), R.id.main_item_count));
    }
}
