package com.prisario.music.view.recycle;

import android.support.v7.widget.aq;

/**
 * Only a() is overridden; it re-evaluates the list's empty state.
 */
final class EmptyViewObserver extends aq
{
	final MusicRecyclerView recyclerView;

	EmptyViewObserver(MusicRecyclerView recyclerView)
	{
		this.recyclerView = recyclerView;
	}

	@Override
	public final void a()
	{
		recyclerView.updateEmptyState();
	}
}
