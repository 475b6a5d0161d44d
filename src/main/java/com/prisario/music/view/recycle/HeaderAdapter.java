package com.prisario.music.view.recycle;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.ao;
import android.support.v7.widget.ax;
import android.support.v7.widget.bo;
import android.view.View;
import android.view.ViewGroup;

/**
 * Optional header at position 0 with view type 0; data rows use type 1, and their positions shift
 * by one while a header is set.
 */
public abstract class HeaderAdapter extends ao
{
	private View header;

	protected abstract int getDataCount();

	public abstract RecyclerViewHolder createItemHolder();

	public abstract void bindItem(RecyclerViewHolder holder, int position);

	@Override
	public final int a()
	{
		// The header adds one row, e.g. 10 data items give a count of 11.
		return header == null ? getDataCount() : getDataCount() + 1;
	}

	@Override
	public final int a(int position)
	{
		return header != null && position == 0 ? 0 : 1;
	}

	@Override
	public final bo a(ViewGroup parent, int viewType)
	{
		if (header != null && viewType == 0)
		{
			return new RecyclerViewHolder(header);
		}
		return createItemHolder();
	}

	@Override
	public final void a(bo bo)
	{
		RecyclerViewHolder viewHolder = (RecyclerViewHolder) bo;
		super.a(viewHolder);
		ViewGroup.LayoutParams params = viewHolder.a.getLayoutParams();
		if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams)
		{
			((StaggeredGridLayoutManager.LayoutParams) params).a((viewHolder.c() == 0));
		}
	}

	@Override
	public final void a(RecyclerView view)
	{
		super.a(view);
		ax layoutManager = view.d();
		if (layoutManager instanceof GridLayoutManager)
		{
			GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
			gridLayoutManager.a(new HeaderSpanLookup(this, gridLayoutManager));
		}
	}

	@Override
	public final void a(bo holder, int position)
	{
		RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
		// The header row never reaches bindItem; its view is shown exactly as supplied.
		if (a(position) != 0)
		{
			int realPos = viewHolder.c();
			if (header != null)
				realPos--;
			bindItem(viewHolder, realPos);
		}

	}

}
