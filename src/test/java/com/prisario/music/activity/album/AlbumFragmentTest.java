/*
 * Drives the library, folder and home screens to check the lists the set fragments show, their
 * sort menus, row spacing, the highlight of the playing song and the drag rules of the home
 * playlist strip. Its package-private static helpers are shared with the other tests of this
 * package: home gets past the first-start guide, tab pages the library pager, rows lays a list out
 * and reads every row, and sort picks a sort-menu entry. A call to row only works after a layout,
 * since view holders exist only for laid-out positions.
 */
package com.prisario.music.activity.album;

import static com.prisario.music.AppHarness.click;
import static com.prisario.music.AppHarness.settle;
import static com.prisario.music.AppHarness.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.prisario.music.AppHarness;
import com.prisario.music.activity.MainActivity;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.model.data.MusicSetManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import media.music.musicplay.aghani.R;

@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {

    @After
    public void tearDown() {
        AppHarness.stop();
    }

    /**
     * Clicking the guide button leaves the first-start guide, so callers begin on the home screen.
     */
    static MainActivity home() {
        MainActivity activity = AppHarness.start();
        click(activity, R.id.gide_button);
        return activity;
    }

    /**
     * Pages the pager to i and settles, so the page's fragment has its view before the caller
     * reads it.
     */
    static Fragment tab(MainActivity activity, int i) {
        ViewPager pager = (ViewPager) top(activity).getView().findViewById(R.id.pager);
        pager.setCurrentItem(i);
        settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView rv, int i) {
        // findViewHolderForAdapterPosition gives null for a position that isn't laid out, so this
        // throws unless rows or another layout ran first.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The titles (and the other texts) of every row, laid out tall enough to hold them all. */
    static String rows(RecyclerView rv, int... more) {
        // An exact 4000 by 4000 size is tall enough for every row of the small sample lists, for
        // example the 13 rows of the tracks tab, so each adapter position gets a holder.
        int size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        rv.measure(size, size);
        rv.layout(0, 0, 4000, 4000);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            s.append(text(row(rv, i), R.id.music_item_title)).append('|');
            // Each extra view id appends that view's text after the title; with music_item_artist
            // a genre row adds "Jazz|1 songs|".
            for (int id : more) {
                s.append(text(row(rv, i), id)).append('|');
            }
        }
        return s.toString();
    }

    private static Rect offsets(RecyclerView rv, int i) {
        Rect rect = new Rect();
        // Asks the list's first item decoration what spacing it would give row i.
        rv.getItemDecorationAt(0).getItemOffsets(rect, row(rv, i), rv, null);
        return rect;
    }

    /**
     * Robolectric keeps the latest popup menu, so the menu choice is made by calling its click
     * listener with the item at index item; settle then lets the reordered list reach the adapter.
     */
    static void sort(Fragment fragment, int sortId, int item) {
        click(fragment.getView().findViewById(sortId));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(item));
        settle();
    }

    @Test
    public void libraryTabsListSetsSortByCountAndShuffleAll() {
        MainActivity activity = home();
        click(activity, R.id.main_info_local);
        Fragment artists = tab(activity, 1);
        assertEquals("Amber Lane|Blue Harbor|Cedar Trio|Dune Riders|", rows(list(artists)));
        // Menu item 1 reorders the same four artists, by song count as the test name says.
        sort(artists, R.id.main_sort, 1);
        assertEquals("Amber Lane|Dune Riders|Blue Harbor|Cedar Trio|", rows(list(artists)));
        Fragment albums = tab(activity, 2);
        sort(albums, R.id.main_sort, 1);
        assertEquals("Morning Roads|Desert Live|Harbor Songs|Night Lights|Quiet Rooms|",
                rows(list(albums)));
        Fragment genres = tab(activity, 3);
        // Genre rows show their count in the artist view; 3 + 1 + 4 + 4 = 12 is the whole sample
        // library, the number shuffle-all must queue.
        assertEquals("Electronic|3 songs|Jazz|1 songs|Pop|4 songs|Rock|4 songs|",
                rows(list(genres), R.id.music_item_artist));
        // With no header set, no row of a staggered grid spans the whole width.
        RecyclerView grid = list(genres);
        // A two-column staggered grid is swapped in to check that the adapter marks no row
        // full-span.
        grid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rows(grid);
        assertFalse(((StaggeredGridLayoutManager.LayoutParams) row(grid, 0).getLayoutParams()).isFullSpan());
        click(genres.getView().findViewById(R.id.main_shuffle_all));
        assertEquals(12, BaseFragment.getPlayQueue().size());
        assertTrue(BaseFragment.getPlayQueue().getCurrentMusic() != null);
    }

    @Test
    public void folderOpensItsSongsThatPlayHighlightedAndSort() {
        MainActivity activity = home();
        click(activity, R.id.main_info_folder);
        RecyclerView folders = list(top(activity));
        assertEquals("Download|2 songs|Jazz|1 songs|Pop|2 songs|Rock|4 songs|Live|3 songs|",
                rows(folders, R.id.music_item_artist));
        // Rows 0 to 4 are the five folders: row 3 gets a bottom offset of 1 and the last row, 4,
        // gets none, so spacing is only put between rows.
        assertEquals(new Rect(0, 0, 0, 1), offsets(folders, 3));
        assertEquals(new Rect(), offsets(folders, 4));
        click(row(folders, 3));
        Fragment songs = top(activity);
        assertEquals("Rock", text(songs.getView(), R.id.musicset_name));
        assertEquals("4 songs", text(songs.getView(), R.id.musicset_count));
        RecyclerView rv = list(songs);
        assertEquals("Every Mile|Long Way Home|Open Road|Sunrise Drive|", rows(rv));
        // Row 2 is Open Road; clicking it must start playback and paint that row with
        // item_select_color.
        click(row(rv, 2));
        assertTrue(AppHarness.service.get().getPlayer().isPlaying());
        assertEquals("Open Road", BaseFragment.getPlayQueue().getCurrentMusic().getTitle());
        int selected = activity.getResources().getColor(R.color.item_select_color);
        assertEquals(selected, ((ColorDrawable) row(rv, 2).getBackground()).getColor());
        // Sort item 2 moves Open Road to row 3; the asserts check that the highlight moves with
        // the song and leaves row 2.
        sort(songs, R.id.musicset_sort, 2);
        assertEquals("Every Mile|Long Way Home|Sunrise Drive|Open Road|", rows(rv));
        assertTrue(row(rv, 3).getBackground() instanceof ColorDrawable);
        assertTrue(!(row(rv, 2).getBackground() instanceof ColorDrawable));
    }

    @Test
    public void homeStripKeepsGapsAndItsCreateTileCannotBeDragged() {
        // Made before home is shown, so the strip holds two tiles: the playlist at 0 and, after
        // it, the tile that MainFragmentTest counts alone when there are no playlists.
        MusicSetManager.getInstance().createPlaylist("Road");
        RecyclerView strip = (RecyclerView) home().findViewById(R.id.main_info_playlist_container);
        // 8 dp at Robolectric's mdpi.
        assertEquals(new Rect(0, 0, 8, 0), offsets(strip, 0));
        // The gap goes after a tile only when another follows, so the last tile gets no offset.
        assertEquals(new Rect(), offsets(strip, 1));
        // The second decoration is the ItemTouchHelper; its private mCallback is read by
        // reflection so the movement flags can be asked for directly, and zero flags for tile 1
        // means it can't be dragged.
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(strip.getItemDecorationAt(1), "mCallback");
        assertTrue(drag.getMovementFlags(strip, strip.findViewHolderForAdapterPosition(0)) != 0);
        assertEquals(0, drag.getMovementFlags(strip, strip.findViewHolderForAdapterPosition(1)));
    }
}
