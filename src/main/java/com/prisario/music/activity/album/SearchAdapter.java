/*
 * Keeps the full song list plus a filtered view of it for the search screen, and binds the
 * filtered songs into SearchItemHolder rows. setMusics replaces the full list and reapplies the
 * last query. filter rebuilds filteredMusics with a substring match on the title or the artist,
 * and it shows or hides the fragment's cancel button. setSelected marks the song that is playing
 * with a highlight background.
 */
package com.prisario.music.activity.album;

import android.view.LayoutInflater;
import android.view.View;

import com.prisario.music.entity.Music;
import com.prisario.music.model.image.AlbumImageLoader;
import com.prisario.music.util.DefaultSetProvider;
import com.prisario.music.util.TextUtil;
import com.prisario.music.view.recycle.HeaderAdapter;
import com.prisario.music.view.recycle.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import media.music.musicplay.aghani.R;

final class SearchAdapter extends HeaderAdapter {

    /**
     * Last query, kept so that setMusics can reapply it; it stays null until the first text
     * change.
     */
    private String filterText;
    private final List musics = new ArrayList();
    private final List filteredMusics = new ArrayList();
    private Music selected;
    private LayoutInflater inflater;
    final SearchFragment fragment;


    public SearchAdapter(SearchFragment fragment, LayoutInflater inflater) {
        this.fragment = fragment;
        this.inflater = inflater;
    }

    public final void setSelected(Music selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public final void bindItem(RecyclerViewHolder holder, int position) {
        SearchItemHolder searchHolder = (SearchItemHolder) holder;
        Music music = (Music) filteredMusics.get(position);

        AlbumImageLoader.loadImage(searchHolder.albumView, music,
                DefaultSetProvider.getDefaultImage(-1));
        searchHolder.titleView.setText(music.getTitle());
        searchHolder.artistView.setText(music.getArtist());
        searchHolder.music = music;
        // One of the two backgrounds is set on every bind, because a recycled row would otherwise
        // keep the highlight of an earlier song.
        if (music.equals(selected)) {
            searchHolder.itemView.setBackgroundResource(R.color.item_select_color);
        } else {
            searchHolder.itemView.setBackgroundResource(R.drawable.simple_button_selector);
        }
    }

    public final void filter(String query) {
        filterText = query;
        filteredMusics.clear();
        // An empty query shows every song and hides the cancel button.
        if (TextUtil.isEmpty(query)) {
            fragment.cancelView.setVisibility(View.GONE);
            filteredMusics.addAll(musics);
        } else {
            fragment.cancelView.setVisibility(View.VISIBLE);
            for (Object item : musics) {
                Music music = (Music) item;
                // The query is not lowercased here; SearchFragment passes it trimmed and
                // lowercased, so typing " Love " filters by "love" and matches a title "Lovesong".
                if (music.getTitle().toLowerCase().contains(query) || music.getArtist().toLowerCase().contains(query)) {
                    filteredMusics.add(music);
                }
            }
        }
        // A single full refresh covers both the cleared and the rebuilt list.
        notifyDataSetChanged();
    }

    public final void setMusics(List musics) {
        this.musics.clear();
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not show here.
        this.musics.addAll(musics);
        filter(this.filterText);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, which is what SearchFragment's setHasStableIds(true) relies on.
        return position;
    }

    @Override
    public final int getDataCount() {
        return filteredMusics == null ? 0 : filteredMusics.size();
    }

    @Override
    public final RecyclerViewHolder createItemHolder() {
        View view = inflater.inflate(R.layout.fragment_music_list_item, null);
        return new SearchItemHolder(fragment, view);
    }
}
