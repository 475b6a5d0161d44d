package com.prisario.music.view.recycle;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Swipe flags are always 0. Only drag moves are produced, and dragEnabled is reported through isLongPressDragEnabled().
 */
public final class DragSortCallback extends ItemTouchHelper.Callback
{

	private int flags;

	private boolean dragEnabled = true;

	private OnItemDragFilter filter;

	public DragSortCallback(OnItemDragFilter filter)
	{
		this.filter = filter;
	}

	@Override
	public final int getMovementFlags(RecyclerView view, RecyclerView.ViewHolder holder)
	{
		// A vetoed holder gets flags 0; a null filter lets every holder move.
		if (filter != null && !filter.canDrag(holder.getAdapterPosition()))
		{
			return 0;
		}
		final int swipeFlags;
		int dragFlags = 0;
		// A value set by useSwipeFlags replaces the layout-based default and is placed in the drag
		// bits.
		if (flags != 0)
		{
			dragFlags = flags;
		} else
		{
			RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
			if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager)
			{
				// up, down, left and right
				dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
			} else
			{
				// up and down
				dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
			}
		}
		// E.g. grid flags 15 give 15 << 16 | 15 = 983055; linear flags 3 give 196611.
		swipeFlags = 0;
		// drag flags in bits 16-23, swipe flags in bits 8-15, both in the idle bits 0-7
		return dragFlags << 16 | swipeFlags << 8 | (dragFlags | swipeFlags);
	}

	@Override
	public final void onMoved(RecyclerView view, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y)
	{
		super.onMoved(view, viewHolder, fromPos, target, toPos, x, y);
		int from = viewHolder.getAdapterPosition();
		int to = target.getAdapterPosition();
		view.getAdapter().notifyItemMoved(from, to);
		// The adapters swap the two items, so after a jump over several rows the row dropped on
		// goes back to where the dragged one was.
		if (Math.abs(from - to) > 1)
		{
			view.getAdapter().notifyItemMoved(from < to ? to - 1 : to + 1, from);
		}
	}

	@Override
	public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
	{
		// Any non-zero state notifies the holder; release is reported separately in clearView.
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemSelectListener)
		{
			((ItemSelectListener) viewHolder).onItemSelected();
		}
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
	{
	}

	@Override
	public final void clearView(RecyclerView view, RecyclerView.ViewHolder holder)
	{
		if (holder instanceof ItemSelectListener)
		{
			((ItemSelectListener) holder).onItemCleared();
		}

		super.clearView(view, holder);
	}

	public final void setDragEnabled(boolean dragEnabled)
	{
		this.dragEnabled = dragEnabled;
	}

	@Override
	public final boolean isLongPressDragEnabled()
	{
		return dragEnabled;
	}

	@Override
	public final boolean isItemViewSwipeEnabled()
	{
		return false;
	}

	public final void useSwipeFlags()
	{
		// left and right
		this.flags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
	}

	@Override
	public final boolean onMove(RecyclerView view, RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder)
	{
		// Returns false when getItemViewType() differs. Otherwise it returns true even when the adapter is not a
		// DragAdapter and nothing moves.
		if (oldHolder.getItemViewType() != newHolder.getItemViewType())
		{
			return false;
		}
		if (view.getAdapter() instanceof DragAdapter)
		{
			((DragAdapter) view.getAdapter()).onItemMove(oldHolder.getAdapterPosition(), newHolder.getAdapterPosition());
		}
		return true;
	}

}
