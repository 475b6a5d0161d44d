/*
 * Holds one row of MusicListFragment's song list and the Music that MusicListAdapter binds into
 * it. Tapping the menu icon opens ItemMenuDialog for the song and the fragment's set. Tapping the
 * row opens the app-wall item when the id is -5, and otherwise plays the song within the set.
 * During a drag the row is dimmed to 80% opacity; clearing the drag restores full opacity.
 */
package com.prisario.music.activity.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.appwall.AppWallManager;
import com.prisario.music.dialog.ItemMenuDialog;
import com.prisario.music.entity.Music;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.view.recycle.ItemSelectListener;

import media.music.musicplay.aghani.R;

final class MusicItemHolder extends RecyclerView.ViewHolder
		implements View.OnClickListener, ItemSelectListener {
	ImageView albumView;
	ImageView menuView;
	TextView titleView;
	TextView artistView;
	ImageView adIconView;
	/**
	 * Replaced on every bind, and both click paths read it, so clicks act on the song the row
	 * shows now.
	 */
	Music currentItem;
	final MusicListFragment owner;

	public MusicItemHolder(MusicListFragment musiclistfragment, View view) {
		super(view);
		owner = musiclistfragment;

		albumView = (ImageView) view.findViewById(R.id.music_item_album);
		menuView = (ImageView) view.findViewById(R.id.music_item_menu);
		titleView = (TextView) view.findViewById(R.id.music_item_title);
		artistView = (TextView) view.findViewById(R.id.music_item_artist);
		adIconView = (ImageView) view.findViewById(R.id.music_item_ad);
		itemView.setOnClickListener(this);
		menuView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view == menuView) {
			ItemMenuDialog.newInstance(currentItem, owner.musicSet).show(
					owner.getHostFragmentManager(), null);
		} else {
			// Id -5 is the placeholder row that loadData builds from the fragment's appWallItem.
			if (currentItem.getId() == -5) {
				AppWallManager.getInstance().openItem(owner.appWallItem);
			} else {
				// The whole set goes with the song, so playback continues through the set.
				MusicPlayService.play(owner.activity, owner.musicSet,
						currentItem);
			}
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
