/*
 * Row view for one playlist. The menu icon opens PlaylistMenuDialog for that playlist, and a tap
 * anywhere else opens MusicListFragment for it after saving the list's scroll position. The
 * position and top offset of the first visible child go into ValueCache under the keys that
 * PlaylistFragment.onDataLoaded reads back. Selection callbacks dim the row, and clearing restores
 * it.
 */
package com.prisario.music.activity.album;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.music.activity.MainActivity;
import com.prisario.music.dialog.PlaylistMenuDialog;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.util.ValueCache;
import com.prisario.music.view.recycle.ItemSelectListener;
import com.prisario.music.view.recycle.RecyclerViewHolder;

import media.music.musicplay.aghani.R;

final class PlaylistItemHolder extends RecyclerViewHolder implements View.OnClickListener, ItemSelectListener {

    ImageView albumView;
    ImageView menuView;

    TextView titleView;
    TextView artistView;

    /**
     * Set by PlaylistAdapter.bindItem on every rebind, since holders are reused across rows.
     */
    MusicSet playlist;
    final PlaylistFragment fragment;

    public PlaylistItemHolder(PlaylistFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        albumView = (ImageView) view.findViewById(R.id.music_item_album);
        menuView = (ImageView) view.findViewById(R.id.music_item_menu);

        titleView = (TextView) view.findViewById(R.id.music_item_title);
        artistView = (TextView) view.findViewById(R.id.music_item_artist);

        menuView.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == menuView) {
            PlaylistMenuDialog.newInstance(playlist).show(fragment.getHostFragmentManager(), null);
        } else {
            // Child 0 is the topmost visible row; its top is zero or negative when it is partly
            // scrolled off.
            View child = fragment.layoutManager.getChildAt(0);
            if (child != null) {
                int offset = child.getTop();
                int position = fragment.layoutManager.getPosition(child);
                // Nothing is stored at the very top of the list, position 0 and offset 0, because
                // that is where a freshly loaded list starts anyway.
                if (!(offset == 0 && position == 0)) {
                    ValueCache.put("FragmentPlaylist_lastOffset", offset);
                    ValueCache.put("FragmentPlaylist_lastPosition", position);
                }
            }
            ((MainActivity) fragment.activity).showFragment(MusicListFragment.newInstance(playlist));
        }
    }

    @Override
    public final void onItemSelected() {
        // Dims the row while selected; onItemCleared restores full opacity.
        itemView.setAlpha(0.8F);
    }

    @Override
    public final void onItemCleared() {
        itemView.setAlpha(1.0F);
    }

}
