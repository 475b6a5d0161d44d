package com.prisario.music.model.image;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.lb.library.DensityUtil;
import com.lb.library.image.ImageLoader;
import com.lb.library.image.ImageOptions;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.util.DefaultSetProvider;

/**
 * Loads album art into image views. A song's art is its album's art as the media store gives it;
 * a set's art is its first song's (MusicSet.getArtPath()). The placeholder shows when there is
 * none.
 */
public final class AlbumImageLoader {

    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");
    /** Size of the art in list rows, in dp. */
    private static final float ROW_SIZE_DP = 48.0f;

    private AlbumImageLoader() {
    }

    public static void loadImage(ImageView view, Music music, int placeholder) {
        int size = DensityUtil.dp2px(view.getContext(), ROW_SIZE_DP);
        loadAlbumBitmap(view, music, size, size, placeholder, Bitmap.Config.RGB_565);
    }

    public static void loadImage(ImageView view, MusicSet set, int placeholder) {
        int size = DensityUtil.dp2px(view.getContext(), ROW_SIZE_DP);
        loadSetImageSized(view, set, size, size, placeholder);
    }

    public static void loadSetImageSized(ImageView view, MusicSet set, int width, int height, int placeholder) {
        load(view, set.getArtPath(), width, height, placeholder, Bitmap.Config.RGB_565);
    }

    /**
     * A null song (nothing playing) shows the placeholder.
     */
    public static void loadAlbumBitmap(ImageView view, Music music, int width, int height, int placeholder,
            Bitmap.Config config) {
        String path = music == null ? null
                : ContentUris.withAppendedId(ALBUM_ART, music.getAlbumId()).toString();
        load(view, path, width, height, placeholder, config);
    }

    /**
     * The app-wall row's icon: MusicListFragment puts the item's icon URL in the row's path.
     */
    public static void loadAdIcon(ImageView view, Music music) {
        int size = DensityUtil.dp2px(view.getContext(), ROW_SIZE_DP);
        load(view, music.getPath(), size, size, DefaultSetProvider.getDefaultImage(-1), Bitmap.Config.ARGB_8888);
    }

    private static void load(ImageView view, String path, int width, int height, int placeholder,
            Bitmap.Config config) {
        ImageOptions options = new ImageOptions();
        options.width = width;
        options.height = height;
        options.config = config;
        options.placeholderResId = placeholder;
        options.path = path;
        ImageLoader.getInstance().load(view, options);
    }
}
