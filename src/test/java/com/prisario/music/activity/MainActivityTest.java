/*
 * Robolectric tests of the home screen. One checks the side menu: opening, closing on back,
 * now-playing starting the player, and exit. The other checks that a queue built by playing from
 * the tracks list is the same after the application is created again. Each test starts the app
 * through AppHarness and closes the first-run guide first. tearDown stops the activity and the
 * service between tests.
 */
package com.prisario.music.activity;

import static com.prisario.music.AppHarness.click;
import static com.prisario.music.AppHarness.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisario.music.AppHarness;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.activity.base.MyApplication;
import com.prisario.music.entity.Music;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import media.music.musicplay.aghani.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        AppHarness.stop();
    }

    @Test
    public void sideMenuOpensThePlayerExitsAndClosesOnBack() {
        MainActivity activity = AppHarness.start();
        click(activity, R.id.gide_button);
        View menu = activity.findViewById(R.id.main_menu);
        click(activity, R.id.main_info_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Back closes the open menu and leaves the activity running.
        activity.onBackPressed();
        assertEquals(View.GONE, menu.getVisibility());
        click(activity, R.id.main_info_menu);
        click(activity.findViewById(R.id.main_menu_now_playing));
        // Robolectric records started activities instead of launching them, so the shadow's next
        // started activity shows where now-playing went.
        assertEquals(MusicPlayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.main_info_menu);
        // performClick is used instead of click because click settles, and settling would hand the
        // started stop intent to the service and take it off the shadow's list read below.
        activity.findViewById(R.id.main_menu_exit).performClick();
        assertEquals("music_action_stop", shadowOf(activity.getApplication()).getNextStartedService().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedQueueIsReadBackOnTheNextStart() {
        MainActivity activity = AppHarness.start();
        click(activity, R.id.gide_button);
        click(activity, R.id.main_info_local);
        // The tracks list is in the first child fragment of the local screen now on top.
        RecyclerView tracks = (RecyclerView) top(activity).getChildFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.recyclerview);
        // Tapping row 4 plays that song and fills the queue with the whole list, the 12 songs
        // asserted next.
        click(tracks.findViewHolderForAdapterPosition(4).itemView);
        List<Music> queue = BaseFragment.getPlayQueue().getMusicList();
        assertEquals(12, queue.size());
        AppHarness.stop();
        ((MyApplication) AppHarness.app()).onCreate();
        AppHarness.start();
        assertEquals(queue, BaseFragment.getPlayQueue().getMusicList());
    }
}
