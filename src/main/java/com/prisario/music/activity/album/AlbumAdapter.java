/*
 * Binds a list of music sets into the rows of AlbumFragment's list, using one AlbumItemHolder per
 * row. The fragment passes each loaded list through setData, which replaces the whole list and
 * redraws every row. bindItem fills a holder from the set at its position and stores that set in
 * the holder, so the holder's clicks know which set to act on.
 */
package com.prisario.music.activity.album;

import android.view.LayoutInflater;

import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.image.AlbumImageLoader;
import com.prisario.music.util.DefaultSetProvider;
import com.prisario.music.view.recycle.HeaderAdapter;
import com.prisario.music.view.recycle.RecyclerViewHolder;

import java.io.File;
import java.util.List;

import media.music.musicplay.aghani.R;

final class AlbumAdapter extends HeaderAdapter {

    final AlbumFragment fragment;
    private List musicSets;
    private String allMusicText;
    private LayoutInflater inflater;

    public AlbumAdapter(AlbumFragment albumFragment, LayoutInflater layoutInflater) {
        this.fragment = albumFragment;
        this.inflater = layoutInflater;
        // Built once with a leading space, so a set with 12 songs shows as "12", a space, then the
        // localized text.
        this.allMusicText = " " + albumFragment.activity.getString(R.string.des_all_music);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, int position) {
        AlbumItemHolder albumItemHolder = (AlbumItemHolder) holder;
        MusicSet set = (MusicSet) this.musicSets.get(position);
        // The placeholder image depends on the fragment's setId, not on the individual set being
        // bound.
        AlbumImageLoader.loadImage(albumItemHolder.albumImage, set, DefaultSetProvider.getDefaultImage(this.fragment.setId));
        // Folder sets are shown by their directory name only
        if (set.getId() == -6) {
            albumItemHolder.titleView.setText(new File(set.getName()).getName());
        } else {
            albumItemHolder.titleView.setText(set.getName());
        }
        albumItemHolder.artistView.setText(set.getCount() + this.allMusicText);
        albumItemHolder.musicSet = set;
        // The holder is its own listener and tells menu clicks from row clicks by comparing the
        // clicked view.
        albumItemHolder.menuButton.setOnClickListener(albumItemHolder);
    }

    public void setData(List list) {
        this.musicSets = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so with stable ids enabled an id follows the row slot, not the set
        // shown in it.
        return i;
    }

    @Override
    public int getDataCount() {
        // Before the first setData the list is null, and the count is zero.
        return this.musicSets != null ? this.musicSets.size() : 0;
    }

    @Override
    public RecyclerViewHolder createItemHolder() {
        return new AlbumItemHolder(this.fragment, this.inflater.inflate(R.layout.fragment_album_list_item, null));
    }

}
