package com.prisario.music.view.recycle;

import android.graphics.drawable.Drawable;

/**
 * A drawable stretched over each line's bounds.
 */
public interface DrawableProvider
{
	Drawable getDrawable();
}
