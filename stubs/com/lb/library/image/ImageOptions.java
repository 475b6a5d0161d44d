package com.lb.library.image;

import android.graphics.Bitmap;

/**
 * Stand-in for the outside utility library com.lb.library (no registry serves it): what
 * ImageLoader.load should decode and how.
 */
public class ImageOptions {

    /** Size to fit the decoded image to, in pixels. */
    public int width;
    public int height;
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    /** Shown while no image is had; 0 clears the view. */
    public int placeholderResId;
    /** Kept for the callers; the stand-in never animates. */
    public boolean animate;
    /** Kept for the callers ("file", "net"); the stand-in reads the kind from the path. */
    public String type;
    /** Kept for the callers; the stand-in ignores it. */
    public int loadMode;
    /** A "content:" URI or an absolute file path; anything else gives no image. */
    public String path;
    public ImageLoadListener listener;
}
