package com.lb.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the outside utility library com.lb.library (no registry serves it): decodes an
 * image from a content URI or a file, on the calling thread, into an ImageView.
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the placeholder, then the decoded image when there is one, and tells the listener
     * the bitmap (null when none).
     */
    public void load(ImageView view, ImageOptions options) {
        view.setImageResource(options.placeholderResId);
        Bitmap bitmap = decode(view.getContext(), options);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        if (options.listener != null) {
            options.listener.onImageLoaded(view, bitmap);
        }
    }

    private static Bitmap decode(Context context, ImageOptions options) {
        try {
            // First pass reads the size only, to pick a sample size fitting width x height.
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inJustDecodeBounds = true;
            InputStream in = open(context, options.path);
            if (in == null) {
                return null;
            }
            try {
                BitmapFactory.decodeStream(in, null, decodeOptions);
            } finally {
                in.close();
            }
            int sampleSize = 1;
            while (options.width > 0 && options.height > 0
                    && decodeOptions.outWidth / (sampleSize * 2) >= options.width
                    && decodeOptions.outHeight / (sampleSize * 2) >= options.height) {
                sampleSize *= 2;
            }
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            decodeOptions.inPreferredConfig = options.config;
            in = open(context, options.path);
            try {
                return BitmapFactory.decodeStream(in, null, decodeOptions);
            } finally {
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            // A missing file or URI (FileNotFoundException, SecurityException...) gives no image.
            return null;
        }
    }

    private static InputStream open(Context context, String path) throws IOException {
        if (path == null) {
            return null;
        }
        if (path.startsWith("content:")) {
            return context.getContentResolver().openInputStream(Uri.parse(path));
        }
        if (path.startsWith("/")) {
            return new FileInputStream(path);
        }
        return null;
    }
}
