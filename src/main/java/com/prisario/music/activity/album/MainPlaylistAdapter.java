/*
 * Backs MainFragment's horizontal playlist strip: one square tile per MusicSet in items, plus a
 * trailing tile that opens playlist creation. Tile size is computed from the screen width at
 * construction. Art is loaded through ImageLoader with PlaylistViewHolder as the listener. After a
 * drag reorder, the new order is numbered and handed to SavePlaylistOrderRunnable through
 * MusicEvents.execute. setItems, called from MainFragment.onDataLoaded, replaces items as a whole.
 */
package com.prisario.music.activity.album;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisario.music.entity.MusicSet;
import com.prisario.music.view.SquareLayout;
import com.prisario.music.view.recycle.DragAdapter;
import com.prisario.music.widget.MusicEvents;
import com.lb.library.DensityUtil;
import com.lb.library.ScreenUtil;
import com.lb.library.image.ImageLoader;
import com.lb.library.image.ImageOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.music.musicplay.aghani.R;

final class MainPlaylistAdapter extends RecyclerView.Adapter implements DragAdapter {

	private LayoutInflater inflater;
	private int itemSize;
	/**
	 * Null until setItems is called; getItemCount and onItemMove treat null as no playlists.
	 */
	private List items;
	final MainFragment fragment;

	public MainPlaylistAdapter(MainFragment fragment, LayoutInflater inflater) {
		this.fragment = fragment;
		this.inflater = inflater;
		int count = 3;
		if (ScreenUtil.isLandscape(fragment.activity))
			count = 6;
		// Three tiles per screen width in portrait and six in landscape, with count+1 gaps of 8dp.
		// Example: 1080px wide with 8dp = 24px in portrait gives (1080 - 24*4) / 3 = 328px.
		this.itemSize = (ScreenUtil.getScreenWidth(fragment.activity) - DensityUtil.dp2px(fragment.activity, 8.0F) * (count + 1)) / count;
	}

	// One extra item at the end for "create playlist"
	@Override
	public int getItemCount() {
		int count = 0;
		if (items != null)
			count = items.size();
		// An empty or null list still yields 1, the create tile.
		count++;
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 is a playlist and type 2 the create tile. Both use one layout, so the type only
		// keeps their recycled views in separate pools.
		if (position != getItemCount() - 1)
			return 1;
		return 2;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView = inflater.inflate(R.layout.fragment_main_playlist_item, null);
		((SquareLayout) convertView).setSize(itemSize);
		return new PlaylistViewHolder(fragment, convertView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
		if (position == getItemCount() - 1) {
			viewHolder.item = null;
			// The tag tells onImageLoaded to draw the create icon. Calling it directly with a null
			// bitmap applies that style without any image load.
			viewHolder.imageView.setTag("TAG_CREATE_LIST");
			viewHolder.onImageLoaded(viewHolder.imageView, null);
			// A holder may later be bound to a playlist, so the else branch makes the banner
			// visible again.
			viewHolder.bannerView.setVisibility(View.GONE);
		} else {
			MusicSet item = (MusicSet) items.get(position);
			ImageOptions options = new ImageOptions();
			options.width = itemSize;
			options.height = itemSize;
			options.config = Bitmap.Config.ARGB_8888;
			options.placeholderResId = R.drawable.main_list;
			options.animate = false;
			if (item.getArtPath() != null) {
				// Paths starting with "/" load as local files; anything else loads as a network
				// address.
				options.type = item.getArtPath().startsWith("/") ? "file" : "net";
				options.loadMode = 0;
				options.path = item.getArtPath();
			} else {
				options.type = "file";
				options.loadMode = 1;
				options.path = Integer.toString(item.getId());
			}
			options.listener = viewHolder;
			ImageLoader.getInstance().load(viewHolder.imageView, options);
			viewHolder.nameView.setText(item.getName());
			viewHolder.extraView.setText(String.valueOf(item.getCount()));
			viewHolder.bannerView.setVisibility(View.VISIBLE);
			// PlaylistViewHolder.onClick opens this item; a null item there means the create tile.
			viewHolder.item = item;
		}
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		// Moves onto or from the create tile are ignored, so it always stays last.
		if (items == null || fromPosition >= getItemCount() - 1 || toPosition >= getItemCount() - 1)
			return;
		Collections.swap(items, fromPosition, toPosition);
		// The copy keeps its own order for the background save. Sort numbers start at 1; for
		// example, swapping the first two of three sets gives them sorts 1 and 2 in their new
		// order, and the third keeps 3.
		final List<MusicSet> list = new ArrayList<MusicSet>(items);
		for (int i = 0; i < list.size(); i++)
			list.get(i).setSort(i + 1);
		MusicEvents.execute(new SavePlaylistOrderRunnable(this, list));
	}
}
