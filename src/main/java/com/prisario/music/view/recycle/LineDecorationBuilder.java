/*
 * Builder for LineDecoration that starts with a DefaultLineStyle and checks provider conflicts
 * before building.
 */
package com.prisario.music.view.recycle;

import android.content.Context;

public final class LineDecorationBuilder extends DecorationBuilder
{
	LineStyle style;

	public LineDecorationBuilder(Context context)
	{
		super(context);
		style = new DefaultLineStyle(this);
	}

	public final LineDecoration build()
	{
		validateProviders();
		return new LineDecoration(this);
	}
}
