/*
 * Tests MusicSetManager playlists. createPlaylist returns -1 for an empty name, for the favourites
 * string and for a name already used. Otherwise it returns an id above 1. insertMusics appends
 * songs in the given order and leaves out any song the playlist already holds.
 */
package com.prisario.music.model.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prisario.music.AppHarness;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import media.music.musicplay.aghani.R;

@RunWith(RobolectricTestRunner.class)
public class MusicSetManagerTest {

    @After
    public void tearDown() {
        AppHarness.stop();
    }

    @Test
    public void playlistsRefuseEmptyAndUsedNamesAndSkipSongsAlreadyIn() {
        AppHarness.start();
        MusicSetManager manager = MusicSetManager.getInstance();
        assertEquals(-1, manager.createPlaylist(""));
        assertEquals(-1, manager.createPlaylist(AppHarness.app().getString(R.string.my_favrite)));
        int id = manager.createPlaylist("Road");
        assertTrue(id > 1);
        assertEquals(-1, manager.createPlaylist("Road"));
        MusicSet road = new MusicSet(id, "Road", 0);
        manager.insertMusics(Arrays.asList(new Music(5), new Music(1)), road);
        manager.insertMusics(Arrays.asList(new Music(1), new Music(3)), road);
        // The second insert adds only song 3, because 1 is already in; the first order 5, 1 is
        // kept.
        assertEquals(Arrays.asList(new Music(5), new Music(1), new Music(3)), manager.getMusicList(road));
    }
}
