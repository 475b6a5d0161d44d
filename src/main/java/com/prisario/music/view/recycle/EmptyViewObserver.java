package com.prisario.music.view.recycle;

import android.support.v7.widget.RecyclerView;

/**
 * Only onChanged() is overridden; it re-evaluates the list's empty state.
 */
final class EmptyViewObserver extends RecyclerView.AdapterDataObserver
{
	final MusicRecyclerView recyclerView;

	EmptyViewObserver(MusicRecyclerView recyclerView)
	{
		this.recyclerView = recyclerView;
	}

	@Override
	public final void onChanged()
	{
		recyclerView.updateEmptyState();
	}
}
