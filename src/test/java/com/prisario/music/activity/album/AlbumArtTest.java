/*
 * Checks which drawable the album-art image of list rows and of the set screen ends up holding:
 * art read from the media store, or one of two placeholder resources. It reuses the navigation and
 * row helpers of AlbumFragmentTest, so a list must be laid out by rows before row can reach a
 * row's view.
 */
package com.prisario.music.activity.album;

import static com.prisario.music.AppHarness.click;
import static com.prisario.music.AppHarness.top;
import static com.prisario.music.activity.album.AlbumFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.prisario.music.AppHarness;
import com.prisario.music.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import media.music.musicplay.aghani.R;

@RunWith(RobolectricTestRunner.class)
public class AlbumArtTest {

    @After
    public void tearDown() {
        AppHarness.stop();
    }

    /** The drawable's resource: the placeholder's id, or -1 for art loaded from the media store. */
    private static int art(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void songsAndSetsShowTheirAlbumArtOrThePlaceholder() {
        MainActivity activity = AlbumFragmentTest.home();
        click(activity, R.id.main_info_local);
        RecyclerView tracks = AlbumFragmentTest.list(AlbumFragmentTest.tab(activity, 0));
        // Lays the list out so rows 0 and 1 have view holders; without it row has nothing to
        // return and fails.
        AlbumFragmentTest.rows(tracks);
        // Blue Room's album has art, City Glow's has none.
        assertEquals(-1, art(row(tracks, 0), R.id.music_item_album));
        assertEquals(R.drawable.default_album_identify_large, art(row(tracks, 1), R.id.music_item_album));
        // Back to home, where the folder tile can be clicked.
        activity.onBackPressed();
        click(activity, R.id.main_info_folder);
        RecyclerView folders = AlbumFragmentTest.list(top(activity));
        AlbumFragmentTest.rows(folders);
        // Download's first song (City Glow) has no art, Jazz's (Blue Room) has.
        assertEquals(R.drawable.folder_large, art(row(folders, 0), R.id.music_item_album));
        // Row 1 opens the Jazz folder's set screen, whose header image shows the art expected of
        // its first song.
        click(row(folders, 1));
        assertEquals(-1, art(top(activity).getView(), R.id.musicset_album));
    }
}
