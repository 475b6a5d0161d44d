/*
 * Shows one music set as a header with its artwork, name and song count, above a list of its
 * songs, and offers shuffle, add and sort actions. The set comes from the "set" argument, or the
 * all-music set when that is absent. onCreateView builds the header from the set and starts
 * MusicEvents.load. loadData fetches the set's songs, and onDataLoaded passes them to
 * AlbumMusicAdapter and marks the current song. onSongChanged moves that mark to the given song,
 * and AlbumMusicItemHolder reads musicSet to play or open a menu within this set.
 */
package com.prisario.music.activity.album;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.activity.base.MyApplication;
import com.prisario.music.dialog.AddMusicDialog;
import com.prisario.music.dialog.SortDialog;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.model.image.AlbumImageLoader;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.util.DefaultSetProvider;
import com.prisario.music.view.recycle.GridDecorationBuilder;
import com.prisario.music.view.recycle.MusicRecyclerView;
import com.prisario.music.widget.MusicEvents;
import com.lb.library.ScreenUtil;

import java.io.File;
import java.util.ArrayList;

import media.music.musicplay.aghani.R;

public final class AlbumMusicFragment extends BaseFragment implements View.OnClickListener {

    private AlbumMusicAdapter musicAdapter;
    private MusicRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView countView;
    private ImageView modeButton;

    /**
     * Non-null once onCreateView has run; the item holders read it on every click.
     */
    MusicSet musicSet;

    public static AlbumMusicFragment newInstance(MusicSet musicSet) {
        AlbumMusicFragment fragment = new AlbumMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("set", musicSet);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onDataLoaded(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        this.musicAdapter.setData(arrayList);
        // Marks the playing song again after every reload, because setData keeps the old selected
        // index.
        this.musicAdapter.setSelectedMusic(MyApplication.musicManager.getCurrentMusic());
        // The count is taken from the adapter, so it matches the rows shown; for example, 24 songs
        // give "24 " followed by the text.
        this.countView.setText(this.musicAdapter.getItemCount() + " " + this.activity.getResources().getString(R.string.des_all_music));
    }

    @Override
    public void onRefresh() {
        MusicEvents.load(this);
    }

    @Override
    protected Object loadData() {
        return MusicSetManager.getInstance().getMusicList(this.musicSet);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_back:
                goBack();
                return;
            case R.id.musicset_sort:
                new SortDialog(this.activity).show(view);
                return;
            case R.id.musicset_add:
                AddMusicDialog.newInstance(this.musicSet).show(getChildFragmentManager(), null);
                return;
            case R.id.musicset_mode:
                // The same play-then-random-next sequence as AlbumFragment's shuffle, but on this
                // set instead of all music.
                MusicPlayService.play(this.activity, this.musicSet, null);
                MusicPlayService.sendAction(this.activity, "music_action_next_with_random");
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        MusicSet musicSet;
        Bundle arguments = getArguments();
        if (arguments != null) {
            musicSet = (MusicSet) arguments.getSerializable("set");
        } else {
            musicSet = null;
        }
        // Falls back to the all-music set, so the rest of the method can rely on a non-null set.
        this.musicSet = musicSet == null ? DefaultSetProvider.getAllMusicSet(this.activity) : musicSet;
        View inflate = inflater.inflate(R.layout.fragment_album_music, null);
        TextView textView = (TextView) inflate.findViewById(R.id.main_title);
        // The title names the kind of set based on its id; any other id gets the local-music
        // title.
        switch (this.musicSet.getId()) {
            case -8:
                textView.setText(R.string.genre);
                break;
            case -6:
                textView.setText(R.string.folder);
                break;
            case -5:
                textView.setText(R.string.album);
                break;
            case -4:
                textView.setText(R.string.artist);
                break;
            default:
                textView.setText(R.string.local_music);
                break;
        }
        ImageView imageView = (ImageView) inflate.findViewById(R.id.main_back);
        // The back icon is put in its selected state only when the set id is -1.
        imageView.setSelected(this.musicSet.getId() == -1);
        imageView.setOnClickListener(this);
        ImageView albumView = (ImageView) inflate.findViewById(R.id.musicset_album);
        int width = ScreenUtil.getMinScreenSide(this.activity);
        // The header artwork is square in landscape and half as tall as it is wide in portrait;
        // for example, a 720 px short side gives 720x360 in portrait.
        int height = ScreenUtil.isLandscape(this.activity) ? width : width / 2;
        // The fallback drawable follows the same id mapping as the title above.
        AlbumImageLoader.loadSetImageSized(albumView, this.musicSet, width, height, this.musicSet.getId() == -8 ? R.drawable.grene_large : this.musicSet.getId() == -6 ? R.drawable.folder_large : this.musicSet.getId() == -5 ? R.drawable.album_large : this.musicSet.getId() == -4 ? R.drawable.artist_large : R.drawable.default_album_identify_large);
        ((TextView) inflate.findViewById(R.id.musicset_name)).setText(this.musicSet.getName());
        this.countView = (TextView) inflate.findViewById(R.id.musicset_count);
        this.modeButton = (ImageView) inflate.findViewById(R.id.musicset_mode);
        this.modeButton.setOnClickListener(this);
        inflate.findViewById(R.id.musicset_add).setOnClickListener(this);
        inflate.findViewById(R.id.musicset_sort).setOnClickListener(this);
        this.recyclerView = (MusicRecyclerView) inflate.findViewById(R.id.recyclerview);
        this.recyclerView.setEmptyView(inflate.findViewById(R.id.layout_list_empty));
        this.layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
        this.layoutManager.setAutoMeasureEnabled(true);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.musicAdapter = new AlbumMusicAdapter(this, inflater);
        this.musicAdapter.setHasStableIds(true);
        this.recyclerView.setAdapter(this.musicAdapter);
        this.recyclerView.addItemDecoration(new GridDecorationBuilder(this.activity).useDefaultColor().setSize(1).build());
        TextView nameView = (TextView) inflate.findViewById(R.id.musicset_name);
        // This overwrites the name set earlier: folder sets show only the last path segment, so a
        // name like a/b/Podcasts shows Podcasts.
        if (this.musicSet.getId() == -6) {
            nameView.setText(new File(this.musicSet.getName()).getName());
        } else {
            nameView.setText(this.musicSet.getName());
        }
        // Loading starts only after the views exist, because onDataLoaded writes to the adapter
        // and to countView.
        MusicEvents.load(this);
        return inflate;
    }

    @Override
    public void onSongChanged(Music music) {
        // Receives the newly playing song; only the old and new highlighted rows are redrawn.
        this.musicAdapter.setSelectedMusic(music);
    }

}
