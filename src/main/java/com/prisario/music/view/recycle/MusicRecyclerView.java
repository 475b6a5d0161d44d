/*
 * A RecyclerView that swaps itself with an optional empty view whenever its adapter reports zero
 * items. An EmptyViewObserver is moved from the old adapter to the new one on each setAdapter, and
 * it re-checks the state when notified. setAdapter and setEmptyView each re-evaluate immediately,
 * so the two can be called in either order.
 */
package com.prisario.music.view.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MusicRecyclerView extends RecyclerView
{
    private View emptyView;

	/**
	 * One observer instance is shared across adapters, so it must be unregistered from the
	 * previous adapter before registering on the next.
	 */
	private final AdapterDataObserver dataObserver = new EmptyViewObserver(this);

	public MusicRecyclerView(Context context)
    {
        super(context);
    }

    public MusicRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MusicRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

	/**
	 * Does nothing until emptyView and getAdapter() are both non-null; otherwise exactly one of the two
	 * views is visible.
	 */
	final void updateEmptyState()
	{
		if (emptyView != null && getAdapter() != null)
		{
			boolean emptyViewVisible = getAdapter().getItemCount() == 0;
			emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
			setVisibility(emptyViewVisible ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public final void setAdapter(Adapter adapter)
	{
		// The old adapter is read before super.setAdapter replaces it; otherwise the observer
		// would stay registered on it.
		Adapter oldAdapter = getAdapter();
		if (oldAdapter != null)
		{
			oldAdapter.unregisterAdapterDataObserver(dataObserver);
		}
		super.setAdapter(adapter);
		if (adapter != null)
		{
			adapter.registerAdapterDataObserver(dataObserver);
		}
		// Re-evaluates right away, because registering the observer does not by itself trigger
		// onChanged.
		updateEmptyState();
	}

	public final void setEmptyView(View view)
	{
		// A null view disables the swapping but leaves both views at their current visibility.
		emptyView = view;
		updateEmptyState();
	}
}
