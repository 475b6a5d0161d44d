/*
 * Holds one playlist tile's views and handles its events. Clicks open the set's MusicListFragment,
 * or the save-playlist dialog when item is null. ImageLoader callbacks resize and recolour the
 * tile. Drag select and clear callbacks dim the tile and restore it. MainPlaylistAdapter sets item
 * and the image tag while binding, and these two values decide the branches here.
 */
package com.prisario.music.activity.album;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisario.music.activity.MainActivity;
import com.prisario.music.dialog.SavePlaylistDialog;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.view.recycle.ItemSelectListener;
import com.lb.library.image.ImageLoadListener;

import media.music.musicplay.aghani.R;

final class PlaylistViewHolder extends RecyclerView.ViewHolder implements OnClickListener, ItemSelectListener,
		ImageLoadListener {
	final MainFragment fragment;

	ImageView imageView;
	TextView nameView;
	TextView extraView;
	MusicSet item;
	View bannerView;

	public PlaylistViewHolder(MainFragment fragment, View itemView) {
		super(itemView);
		this.fragment = fragment;
		bannerView = itemView.findViewById(R.id.main_item_banner);
		imageView = (ImageView) itemView.findViewById(R.id.main_item_image);
		nameView = (TextView) itemView.findViewById(R.id.main_item_name);
		extraView = (TextView) itemView.findViewById(R.id.main_item_extra);

		this.itemView.setOnClickListener(this);
	}

	// A null item is the "create playlist" entry
	@Override
	public void onClick(View view) {
		if (item == null) {
			SavePlaylistDialog.newInstance(null, null, 0).show(fragment.getChildFragmentManager(), null);
		} else {
			((MainActivity) fragment.activity).showFragment(MusicListFragment.newInstance(item));
		}
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
		int size;
		// The tag is checked first, so the create tile always gets the new-list icon at a fixed
		// size on its own background.
		if ("TAG_CREATE_LIST".equals(imageView.getTag())) {
			size = fragment.activity.getResources().getDimensionPixelOffset(R.dimen.main_item_image_size);
			imageView.setImageResource(R.drawable.main_new_list);
			itemView.setBackgroundColor(0x997BBFEA);
		} else {
			// With no bitmap, the image stays at the fixed size on a solid background so the tile
			// is not left blank.
			if (bitmap == null) {
				size = fragment.activity.getResources().getDimensionPixelOffset(R.dimen.main_item_image_size);
				itemView.setBackgroundColor(0xCC88C6EC);
			} else {
				// Loaded art fills the tile. The icon and the no-art case
				// keep the fixed image size.
				size = RelativeLayout.LayoutParams.MATCH_PARENT;
				itemView.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		// Fresh params on every call replace whatever size an earlier binding set on a recycled
		// holder.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size,
				size);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView.setLayoutParams(layoutParams);
	}

	@Override
	public void onItemSelected() {
		// Dims the tile while it is being dragged. onItemCleared restores full opacity.
		itemView.setAlpha(0.8f);
	}

	@Override
	public void onItemCleared() {
		// Restores the full opacity that onItemSelected lowered.
		itemView.setAlpha(1.0f);
	}
}
