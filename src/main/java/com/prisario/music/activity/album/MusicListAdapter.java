/*
 * Feeds a set's song list to the RecyclerView, highlights the playing song, and supports drag
 * reordering. MusicListFragment calls setItems after each load and selectSong on each song change.
 * A selection change repaints only the old and new rows. A drag move swaps two entries in the
 * list, then hands a copy of the new order to SaveOrderTask through MusicEvents.execute.
 */
package com.prisario.music.activity.album;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisario.music.entity.Music;
import com.prisario.music.model.image.AlbumImageLoader;
import com.prisario.music.util.DefaultSetProvider;
import com.prisario.music.view.recycle.DragAdapter;
import com.prisario.music.widget.MusicEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.music.musicplay.aghani.R;

final class MusicListAdapter extends RecyclerView.Adapter implements DragAdapter {
	private LayoutInflater inflater;
	private List items;
	/**
	 * Index of the highlighted row, or -1 when no row is highlighted.
	 */
	private int selectedPosition;
	final MusicListFragment owner;

	public MusicListAdapter(MusicListFragment musiclistfragment,
			LayoutInflater inflater) {
		owner = musiclistfragment;
		selectedPosition = -1;
		this.inflater = inflater;
	}

	private void setSelectedPosition(int i) {
		if (selectedPosition != i) {
			// Both the old and the new row are rebound so the highlight moves. Indexes outside the
			// list, such as -1, are not notified.
			int j = selectedPosition;
			selectedPosition = i;
			if (j >= 0 && j < getItemCount())
				notifyItemChanged(j);
			if (i >= 0 && i < getItemCount())
				notifyItemChanged(i);
		}
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
		View view = inflater.inflate(R.layout.fragment_ad_list_item, null);
		return new MusicItemHolder(owner, view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
		MusicItemHolder itemholder = (MusicItemHolder) viewholder;
		Music music = (Music) items.get(i);
		itemholder.titleView.setText(music.getTitle());
		itemholder.artistView.setText(music.getArtist());
		// The app-wall row never gets the selection colour, even when it sits at the selected
		// index.
		if (i == selectedPosition && music.getId() != -5) {
			itemholder.itemView.setBackgroundResource(R.color.item_select_color);
		} else {

			itemholder.itemView
					.setBackgroundResource(R.drawable.simple_button_selector);
		}
		// Type -5 marks an app-wall entry: no menu, ad badge shown
		if (music.getId() == -5) {
			AlbumImageLoader.loadAdIcon(itemholder.albumView, music);
			// Holders are recycled, so a holder that last showed a song would otherwise keep its
			// menu click on the app-wall row.
			itemholder.menuView.setOnClickListener(null);
			itemholder.menuView.setClickable(false);
			itemholder.adIconView.setVisibility(View.VISIBLE);

		} else {
			AlbumImageLoader.loadImage(itemholder.albumView, music,
					DefaultSetProvider.getDefaultImage(-1));
			itemholder.menuView.setOnClickListener(itemholder);
			itemholder.adIconView.setVisibility(View.GONE);
		}
		itemholder.currentItem = music;
	}

	public void selectSong(Music music) {

		if (items == null)
			setSelectedPosition(-1);
		else
			setSelectedPosition(items.indexOf(music));
	}

	@Override
	public void onItemMove(int i, int j) {
		if (items != null && i < getItemCount() && j < getItemCount()) {
			Collections.swap(items, i, j);
			// A copy is queued so that later drags on the live list cannot change what the task
			// writes.
			final ArrayList items = new ArrayList(this.items);
			MusicEvents.execute(new SaveOrderTask(this, items));
		}
	}

	public void setItems(List list) {
		items = list;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int i) {
		// Built-in sets (negative id) have stable ids turned on and use the position as the id.
		// Other sets get RecyclerView's default id.
		return owner.musicSet.getId() >= 0 ? super.getItemId(i) : i;
	}
}
