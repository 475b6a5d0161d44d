/*
 * Holds one play-queue row. Tapping the row plays the queue entry at the holder's adapter
 * position. The menu icon opens SongMenuDialog for the bound song. Pressing the drag handle starts
 * a drag through the fragment's ItemTouchHelper. During a drag the row is dimmed to 80% opacity;
 * clearing the drag restores full opacity.
 */
package com.prisario.music.activity.album;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.music.dialog.SongMenuDialog;
import com.prisario.music.entity.Music;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.view.recycle.ItemSelectListener;

import media.music.musicplay.aghani.R;

final class PlayListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
		View.OnTouchListener, ItemSelectListener {
	ImageView dragHandle;
	ImageView menuView;
	TextView titleView;
	TextView extraView;
	TextView timeView;
	/**
	 * PlayListAdapter sets it on every bind, and only the menu click reads it.
	 */
	Music currentItem;
	final PlayListFragment owner;

	public PlayListItemHolder(PlayListFragment fragment, View view) {
		super(view);
		owner = fragment;
		dragHandle = (ImageView) view.findViewById(R.id.music_item_drag);
		menuView = (ImageView) view.findViewById(R.id.music_item_menu);
		titleView = (TextView) view.findViewById(R.id.music_item_title);
		extraView = (TextView) view.findViewById(R.id.music_item_extra);
		timeView = (TextView) view.findViewById(R.id.music_item_time);
		itemView.setOnClickListener(this);

		menuView.setOnClickListener(this);
		dragHandle.setOnTouchListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view == menuView) {
			SongMenuDialog.newInstance(currentItem).show(owner.getHostFragmentManager(), null);
		} else {
			// Uses the live adapter position rather than currentItem, so the right entry plays
			// after drags reorder rows without a rebind.
			MusicPlayService.playAt(owner.activity, getAdapterPosition());
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		// On ACTION_DOWN the holder is passed to touchHelper.startDrag and the event is consumed.
		// Every other action is left to the view.
		if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
			owner.touchHelper.startDrag(this);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onItemCleared() {
		itemView.setAlpha(1.0F);
	}

	@Override
	public void onItemSelected() {
		itemView.setAlpha(0.8F);
	}
}
