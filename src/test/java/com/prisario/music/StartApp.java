/*
 * Starts MainActivity through AppHarness, closes the first-run guide, then prints the name and
 * count of each home tile and the items of the playlist strip. Last it draws the whole window into
 * a bitmap and saves it as a PNG. tearDown stops the activity and the service, so nothing from
 * this run remains for a later test.
 */
package com.prisario.music;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisario.music.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import media.music.musicplay.aghani.R;

/**
 * The start command (README): launches MainActivity with the sample library, prints what the
 * home screen shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @After
    public void tearDown() {
        AppHarness.stop();
    }

    @Test
    public void start() throws IOException {
        MainActivity activity = AppHarness.start();
        // The first start shows the guide over the home screen; close it as a user would.
        AppHarness.click(activity, R.id.gide_button);
        // The tile ids are looked up inside the home container, each tile holding its own name and
        // count views.
        View home = activity.findViewById(R.id.main_container);
        int[] tiles = { R.id.main_info_local, R.id.main_info_folder, R.id.main_info_favourite,
                R.id.main_info_recent_play, R.id.main_info_most_play, R.id.main_info_recent_add };
        for (int id : tiles) {
            View tile = home.findViewById(id);
            System.out.println(text(tile, R.id.main_item_name) + ": " + text(tile, R.id.main_item_count));
        }
        System.out.println("Playlists " + text(home, R.id.main_info_playlist_count));
        RecyclerView strip = (RecyclerView) home.findViewById(R.id.main_info_playlist_container);
        // Only the strip's children that are laid out are printed, not every item of its adapter.
        for (int i = 0; i < strip.getChildCount(); i++) {
            View item = strip.getChildAt(i);
            System.out.println("  [" + text(item, R.id.main_item_name) + " " + text(item, R.id.main_item_extra) + "]");
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes the
        // drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target folder is missing,
        // FileOutputStream throws.
        File file = new File("target/home.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Casts the view to TextView, so the id must name a TextView inside parent, otherwise this
     * throws.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
