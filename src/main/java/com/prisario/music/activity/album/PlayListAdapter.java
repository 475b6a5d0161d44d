/*
 * Shows PlayListFragment's play queue and tints the row at the queue's current index. A drag move
 * swaps two rows, tells MusicPlayService to move the same entry, saves the list through
 * SaveQueueTask, and rewrites the fragment's position label.
 */
package com.prisario.music.activity.album;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisario.music.entity.Music;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.view.recycle.DragAdapter;
import com.prisario.music.widget.MusicEvents;
import com.lb.library.ScreenUtil;
import com.lb.library.TimeUtil;

import java.util.Collections;
import java.util.List;

import media.music.musicplay.aghani.R;

final class PlayListAdapter extends RecyclerView.Adapter implements DragAdapter {
	/**
	 * Package-visible so SaveQueueTask can save it. onRefresh sets it from the queue's music list.
	 */
	List items;
	private LayoutInflater inflater;
	private int playingColor;
	private int normalColor;
	private int spanCount;
	final PlayListFragment owner;

	public PlayListAdapter(
			PlayListFragment playlistfragment, LayoutInflater inflater) {
		owner = playlistfragment;
		this.inflater = inflater;
		// Background for the playing row; 0 leaves every other row transparent.
		playingColor = 0x403DA6F9;
		normalColor = 0;
		// spanCount is 1 in landscape and 2 in portrait. It is only returned as the view type, so
		// all rows share one type.
		spanCount = ScreenUtil.isLandscape(playlistfragment.activity) ? 1 : 2;
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public int getItemViewType(int i) {
		return spanCount;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
		View view = inflater.inflate(
				R.layout.music_play_fragment_list_item, viewgroup, false);
		return new PlayListItemHolder(owner, view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
		PlayListItemHolder itemholder = (PlayListItemHolder) viewholder;
		Music music = (Music) items.get(i);
		itemholder.currentItem = music;
		itemholder.titleView.setText(music.getTitle());
		itemholder.extraView.setText(music.getArtist());
		itemholder.timeView.setText(TimeUtil.formatDuration(music.getDuration()));
		// Compares positions, not songs, so the tint follows the queue's current index.
		if (i == PlayListFragment.getPlayQueue().getCurrentIndex())
			itemholder.itemView.setBackgroundColor(playingColor);
		else
			itemholder.itemView.setBackgroundColor(normalColor);
	}

	@Override
	public void onItemMove(int i, int j) {
		if (items != null && i < getItemCount() && j < getItemCount()) {
			// The local list, the service's queue and the saved queue are all updated in this
			// order with the same indices.
			Collections.swap(items, i, j);
			MusicPlayService.moveQueueItem(owner.activity, i, j);
			MusicEvents.execute(new SaveQueueTask(this));
			// The label is recomputed from where the current song now sits. For example, moving it
			// from 0 to 2 in a queue of 5 shows (3/5); a song that is not found shows (0/5).
			int k = items.indexOf(PlayListFragment.getPlayQueue().getCurrentMusic());
			owner.countText.setText("(" + (k + 1) + "/"
					+ owner.adapter.getItemCount() + ")");
		}
	}

	public void setItems(List list) {
		items = list;
		notifyDataSetChanged();
	}
}
