package com.prisario.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.prisario.mediastore.MediaStoreProvider;
import com.prisario.music.activity.MainActivity;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.widget.MusicEvents;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric as a device would: the media store holds the sample library,
 * the launcher activity is created, started services get their intents and the player knows each
 * song. settle() lets the background work and the main thread run until they are quiet.
 */
public final class AppHarness {

    public static ActivityController<MainActivity> activity;
    public static ServiceController<MusicPlayService> service;

    private AppHarness() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static MainActivity start() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Cursor cursor = app().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION }, null, null, null);
        while (cursor.moveToNext()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cursor.getString(0)),
                    new ShadowMediaPlayer.MediaInfo(cursor.getInt(1), 0));
        }
        cursor.close();
        service = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return activity.get();
    }

    /** Ends the activity and the service, so no screen of this test hears the next one's notices. */
    public static void stop() {
        if (activity != null) {
            activity.pause().stop().destroy();
            activity = null;
        }
        if (service != null) {
            service.destroy();
            service = null;
        }
    }

    public static void settle() {
        for (int i = 0; i < 8; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            MusicEvents.execute(latch::countDown);
            try {
                latch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedService()) != null) {
                if (service == null) {
                    service = Robolectric.buildService(MusicPlayService.class, intent).create();
                }
                service.withIntent(intent).startCommand(0, 0);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** Taps a view of the screen on top, since screens under it have views with the same ids. */
    public static void click(FragmentActivity activity, int id) {
        click(top(activity).getView().findViewById(id));
    }

    /** The screen on top of the activity's stack. */
    public static Fragment top(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }
}
