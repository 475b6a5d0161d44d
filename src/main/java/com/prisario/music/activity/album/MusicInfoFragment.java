/*
 * Shows the playing song's album art and reloads it, sized to the screen, on each song change.
 */
package com.prisario.music.activity.album;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.entity.Music;
import com.prisario.music.model.image.AlbumImageLoader;
import com.lb.library.DensityUtil;
import com.lb.library.ScreenUtil;

import media.music.musicplay.aghani.R;

public final class MusicInfoFragment extends BaseFragment {
    private ImageView albumView;
    private int albumSize;

    @Override
    public void onSongChanged(Music music) {
        // Requests a square RGB_565 bitmap of albumSize by albumSize. The large default album
        // drawable is the fallback.
        AlbumImageLoader.loadAlbumBitmap(albumView, music, albumSize, albumSize, R.drawable.default_album_identify_large, Bitmap.Config.RGB_565);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.music_play_fragment_info, null);

        albumView = (ImageView) rootView.findViewById(R.id.music_play_album);
        // Portrait uses the full screen width minus 16 dp, landscape half the width minus 16 dp.
        // For example, 1080 px at density 3 gives 1080 - 48 = 1032 px in portrait and 540 - 48 =
        // 492 px in landscape.
        if (!ScreenUtil.isLandscape(activity)) {
            albumSize = ScreenUtil.getScreenWidth(activity) - DensityUtil.dp2px(activity, 16.0F);
        } else {
            albumSize = ScreenUtil.getScreenWidth(activity) / 2 - DensityUtil.dp2px(activity, 16.0F);
        }
        return rootView;
    }

}
