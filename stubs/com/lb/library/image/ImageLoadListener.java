package com.lb.library.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for the outside utility library com.lb.library (no registry serves it): told the
 * result of ImageLoader.load.
 */
public interface ImageLoadListener {

    /**
     * @param bitmap the decoded image, or null when none was had (the placeholder stays)
     */
    void onImageLoaded(ImageView view, Bitmap bitmap);
}
