/*
 * Holds the views of one row in the album list and handles that row's clicks. AlbumAdapter fills
 * the views and musicSet in bindItem and makes this holder the menu button's listener; the
 * constructor makes it the row's listener as well. A menu click opens SetMenuDialog for the set. A
 * row click saves the list's scroll position into ValueCache and then opens AlbumMusicFragment for
 * the set.
 */
package com.prisario.music.activity.album;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.music.activity.MainActivity;
import com.prisario.music.dialog.SetMenuDialog;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.util.ValueCache;
import com.prisario.music.view.recycle.RecyclerViewHolder;

import media.music.musicplay.aghani.R;

final class AlbumItemHolder extends RecyclerViewHolder implements View.OnClickListener {

    ImageView albumImage;
    ImageView menuButton;
    TextView titleView;
    TextView artistView;
    /**
     * The set bound by AlbumAdapter.bindItem; it stays null until the first bind.
     */
    MusicSet musicSet;

    final AlbumFragment fragment;

    public AlbumItemHolder(AlbumFragment albumFragment, View view) {
        super(view);
        this.fragment = albumFragment;

        this.albumImage = (ImageView) view.findViewById(R.id.music_item_album);
        this.menuButton = (ImageView) view.findViewById(R.id.music_item_menu);
        this.titleView = (TextView) view.findViewById(R.id.music_item_title);
        this.artistView = (TextView) view.findViewById(R.id.music_item_artist);
        this.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // One listener serves both the row and the menu button, so the clicked view decides the
        // action.
        if (v == this.menuButton) {
            SetMenuDialog.newInstance(this.musicSet).show(this.fragment.getHostFragmentManager(), null);
            return;
        }
        // Remember the list's scroll position so it can be restored when coming back
        View view = this.fragment.layoutManager.getChildAt(0);
        if (view != null) {
            int top = view.getTop();
            int position = this.fragment.layoutManager.getPosition(view);
            // At the very top of the list, position 0 with top 0, nothing is written, so any
            // values saved earlier stay in the cache.
            if (top != 0 || position != 0) {
                ValueCache.put("FragmentAlbum_lastOffset", top);
                ValueCache.put("FragmentAlbum_lastPosition", position);
            }
        }
        ((MainActivity) this.fragment.activity).showFragment(AlbumMusicFragment.newInstance(this.musicSet));
    }
}
