/*
 * Static steps shared by the album-package tests. home() starts the activity through AppHarness
 * and keeps it in a. find, text, list, row and back all reach the top fragment through a, so they
 * need home() first. dialog and choose work on the latest shown dialog, and playlist and ids go
 * straight to MusicSetManager. drag dispatches synthetic touch events to a list.
 */
package com.prisario.music.activity.album;

import static com.prisario.music.AppHarness.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.prisario.music.activity.MainActivity;
import com.prisario.music.entity.*;
import com.prisario.music.model.data.MusicSetManager;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import media.music.musicplay.aghani.R;

/** Steps of the playlist, picker, menu and search tests, on the top screen. */
final class Ui {

    /**
     * Null until home() runs; each call replaces it with a newly started activity.
     */
    static MainActivity a;

    static void home() {
        a = start();
        click(a, R.id.gide_button);
    }

    static View find(int id) {
        return top(a).getView().findViewById(id);
    }

    static String text(int id) {
        return text(top(a).getView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static RecyclerView list(int id) {
        return (RecyclerView) find(id);
    }

    static View row(int list, int i) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so asking
        // for such a row throws a NullPointerException here.
        return list(list).findViewHolderForAdapterPosition(i).itemView;
    }

    /** One text of each row laid out from the first, e.g. "A,B,". */
    static String texts(int list, int id) {
        String s = "";
        // Stops at the first position with no view holder, so only rows laid out from position 0
        // are read.
        for (int i = 0; list(list).findViewHolderForAdapterPosition(i) != null; i++) {
            s += text(row(list, i), id) + ",";
        }
        return s;
    }

    static void back() {
        a.onBackPressed();
        settle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void choose(String label) {
        ListView l = dialog().getListView();
        int i = 0;
        // Compares each item's toString with the label from position 0 on, so the label must be
        // among the items.
        while (!label.equals(l.getAdapter().getItem(i).toString())) {
            i++;
        }
        // No row view is passed; both the position and the id are the found index.
        l.performItemClick(null, i, i);
        settle();
    }

    static MusicSet playlist(String name, int... songs) {
        // createPlaylist returns -1 for an empty or already used name (see MusicSetManagerTest),
        // and the MusicSet then carries id -1.
        MusicSet p = new MusicSet(MusicSetManager.getInstance().createPlaylist(name), name, 0);
        ArrayList<Music> musics = new ArrayList<Music>();
        for (int id : songs) {
            musics.add(new Music(id));
        }
        // Songs already in the playlist are skipped, so repeated ids add nothing.
        MusicSetManager.getInstance().insertMusics(musics, p);
        return p;
    }

    static String ids(MusicSet set) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (Music m : MusicSetManager.getInstance().getMusicList(set)) {
            ids.add(m.getId());
        }
        // List.toString form, e.g. "[5, 1, 3]".
        return ids.toString();
    }

    /** A long press on row from, then one quick move half a row past row to. */
    static void drag(int list, int from, int to) {
        View s = row(list, from), t = row(list, to);
        int sign = Integer.signum(to - from);
        // Start point is the centre of the source row, in the list's coordinates.
        float x = s.getLeft() + s.getWidth() / 2f, y = s.getTop() + s.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Advances the main looper clock one second, past the long-press delay, before any move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        x += t.getLeft() - s.getLeft() + sign * s.getWidth() / 2f;
        // Moves by the offset between the two rows plus half a row in the drag's direction. For
        // example, from row 0 to row 2 with 100-pixel rows at tops 0 and 200: y = 50 + 200 + 50 =
        // 300.
        y += t.getTop() - s.getTop() + sign * s.getHeight() / 2f;
        // The first move takes the touch from the row, the second one moves it.
        touch(list, MotionEvent.ACTION_MOVE, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    private static void touch(int list, int action, float x, float y) {
        // Down time and event time are both 0, and the meta state is 0.
        list(list).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
