/*
 * Builder for GridDecoration that starts with a DefaultGridStyle and checks provider conflicts
 * before building.
 */
package com.prisario.music.view.recycle;

import android.content.Context;

public final class GridDecorationBuilder extends DecorationBuilder
{
	GridDecorationStyle style;

	public GridDecorationBuilder(Context context)
	{
		super(context);
		style = new DefaultGridStyle(this);
	}

	public final GridDecoration build()
	{
		validateProviders();
		return new GridDecoration(this);
	}

}
