/*
 * Puts an optional header view at position 0 ahead of the items a subclass supplies. View type 0
 * marks the header and type 1 marks every data row. Subclasses give the count, the holders and the
 * binding in data indexes, and the adapter shifts positions by one whenever a header is present.
 * On staggered grids the header is laid out full span, and on GridLayoutManager a HeaderSpanLookup
 * is installed when the adapter attaches.
 */
package com.prisario.music.view.recycle;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public abstract class HeaderAdapter extends RecyclerView.Adapter
{
	private View header;

	protected abstract int getDataCount();

	public abstract RecyclerViewHolder createItemHolder();

	public abstract void bindItem(RecyclerViewHolder holder, int position);

	@Override
	public final int getItemCount()
	{
		// For example, 5 data items with a header give 6 rows, and 0 items with a header still
		// give 1 row.
		return header == null ? getDataCount() : getDataCount() + 1;
	}

	@Override
	public final int getItemViewType(int position)
	{
		// Without a header every position reports type 1, so type 0 never reaches
		// onCreateViewHolder.
		return header != null && position == 0 ? 0 : 1;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if (header != null && viewType == 0)
		{
			// Each call wraps the same header view instance, so only one type-0 holder can
			// usefully exist at a time.
			return new RecyclerViewHolder(header);
		}
		return createItemHolder();
	}

	@Override
	public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
	{
		RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
		super.onViewAttachedToWindow(viewHolder);
		ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
		// The instanceof test already rejects null, and layouts other than a staggered grid are
		// left untouched.
		if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams)
		{
			((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan((header != null && viewHolder.getLayoutPosition() == 0));
		}
	}

	@Override
	public final void onAttachedToRecyclerView(RecyclerView view)
	{
		super.onAttachedToRecyclerView(view);
		RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager)
		{
			GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
			gridLayoutManager.setSpanSizeLookup(new HeaderSpanLookup(this, gridLayoutManager));
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
		if (getItemViewType(position) != 0)
		{
			// The data index comes from the layout position, not the position argument. With a
			// header, layout position 3 binds data index 2.
			int realPos = viewHolder.getLayoutPosition();
			if (header != null)
				realPos--;
			bindItem(viewHolder, realPos);
		}

	}

}
