package com.prisario.music.view.recycle;

import android.support.v7.widget.GridLayoutManager;

/**
 * Lets HeaderAdapter's header row (view type 0) span a whole grid row; other rows take one column.
 */
final class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup
{
	final HeaderAdapter adapter;
	final GridLayoutManager layoutManager;

	HeaderSpanLookup(HeaderAdapter adapter, GridLayoutManager layoutManager)
	{
		this.adapter = adapter;
		this.layoutManager = layoutManager;
	}

	@Override
	public final int getSpanSize(int position)
	{
		return adapter.getItemViewType(position) == 0 ? layoutManager.getSpanCount() : 1;
	}
}
