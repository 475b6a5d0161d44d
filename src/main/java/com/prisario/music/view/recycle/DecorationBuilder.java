/*
 * Collects the settings that a BaseDecoration subclass reads when it is built: color, size, paint,
 * drawable and offset providers, plus first and last inclusion flags. Subclasses create their own
 * style in their constructors, and their build() must call validateProviders before constructing a
 * decoration. The setters replace the current provider and return this, so calls can be chained.
 */
package com.prisario.music.view.recycle;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import media.music.musicplay.aghani.R;

public abstract class DecorationBuilder
{
	Context context;
	protected Resources resources;

	OffsetProvider offsetProvider;
	ColorProvider colorProvider;
	DrawableProvider drawableProvider;
	SizeProvider sizeProvider;
	PaintProvider paintProvider;
	boolean includeFirst;
	boolean includeLast;

	public DecorationBuilder(Context context)
	{
		this.context = context;
		resources = this.context.getResources();

		// An offset provider is always present by default, but color and size providers stay null
		// until a setter supplies them.
		offsetProvider = new DefaultOffsetProvider(this);
		includeFirst = false;
		includeLast = false;
	}

	public final DecorationBuilder useDefaultColor()
	{
		return setColor(ContextCompat.getColor(context, R.color.divider_color));
	}

	public final DecorationBuilder setColor(int fixedColor)
	{
		colorProvider = new FixedColorProvider(this, fixedColor);
		return this;
	}

	public final DecorationBuilder setSize(int size)
	{
		sizeProvider = new FixedSizeProvider(this, size);
		return this;
	}

	/**
	 * A paint provider excludes both color and size providers; a drawable provider is not checked
	 * here.
	 */
	protected final void validateProviders()
	{
		if (paintProvider != null)
		{
			if (colorProvider != null)
			{
				throw new IllegalArgumentException("Use setColor method of Paint class to specify line color. Do not provider ColorProvider if you set PaintProvider.");
			}

			if (sizeProvider != null)
			{
				throw new IllegalArgumentException("Use setStrokeWidth method of Paint class to specify line size. Do not provider SizeProvider if you set PaintProvider.");
			}
		}
	}

	/**
	 * Implementations should call validateProviders first, so that conflicting providers fail here
	 * rather than while drawing.
	 */
	public abstract BaseDecoration build();
}
