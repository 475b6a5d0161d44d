package com.prisario.music.view.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder type of HeaderAdapter: its header row and the base of its item holders.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder
{
	public RecyclerViewHolder(View itemView)
	{
		super(itemView);
	}
}
