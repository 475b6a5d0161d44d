package com.prisario.music.view.recycle;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.ax;
import android.support.v7.widget.bo;

/**
 * Swipe flags are always 0. Only drag moves are produced, and dragEnabled is reported through b().
 */
public final class DragSortCallback extends android.support.v7.widget.a.g
{

	private int flags;

	private boolean dragEnabled = true;

	private OnItemDragFilter filter;

	public DragSortCallback(OnItemDragFilter filter)
	{
		this.filter = filter;
	}

	@Override
	public final int a(RecyclerView view, bo holder)
	{
		// A vetoed holder gets flags 0; a null filter lets every holder move.
		if (filter != null && !filter.canDrag(holder.d()))
		{
			return 0;
		}
		final int swiftFlags;
		int dragFlags = 0;
		// A value set by useSwipeFlags replaces the layout-based default and is placed in the drag
		// bits.
		if (flags != 0)
		{
			dragFlags = flags;
		} else
		{
			ax layoutManager = view.d();
			if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager)
			{
				// up, down, left and right
				dragFlags = 15;
			} else
			{
				// up and down
				dragFlags = 3;
			}
		}
		// E.g. grid flags 15 give 15 << 16 | 15 = 983055; linear flags 3 give 196611.
		swiftFlags = 0;
		// drag flags in bits 16-23, swipe flags in bits 8-15, both in the idle bits 0-7
		return dragFlags << 16 | swiftFlags << 8 | (dragFlags | swiftFlags);
	}

	@Override
	public final void a(RecyclerView view, bo viewHolder, int fromPos, bo target, int toPos, int x, int y)
	{
		super.a(view, viewHolder, fromPos, target, toPos, x, y);
		view.c().a(viewHolder.d(), target.d());
	}

	@Override
	public final void a(bo viewHolder, int actionState)
	{
		// Any non-zero state notifies the holder; release is reported separately in d.
		if (actionState != 0 && viewHolder instanceof ItemSelectListener)
		{
			((ItemSelectListener) viewHolder).onItemSelected();
		}
		super.a(viewHolder, actionState);
	}

	@Override
	public final void g()
	{
	}

	@Override
	public final void d(RecyclerView view, bo holder)
	{
		if (holder instanceof ItemSelectListener)
		{
			((ItemSelectListener) holder).onItemReleased();
		}

		super.d(view, holder);
	}

	public final void setDragEnabled(boolean dragEnabled)
	{
		this.dragEnabled = dragEnabled;
	}

	@Override
	public final boolean b()
	{
		return dragEnabled;
	}

	@Override
	public final boolean c()
	{
		return false;
	}

	public final void useSwipeFlags()
	{
		// left and right
		this.flags = 12;
	}

	@Override
	public final boolean a(RecyclerView view, bo oldHolder, bo newHolder)
	{
		// Returns false when e() differs. Otherwise it returns true even when the adapter is not a
		// DragAdapter and nothing moves.
		if (oldHolder.e() != newHolder.e())
		{
			return false;
		}
		if (view.c() instanceof DragAdapter)
		{
			((DragAdapter) view.c()).moveItem(oldHolder.d(), newHolder.d());
		}
		return true;
	}

}
