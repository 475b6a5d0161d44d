/*
 * Shows Play and Add to playlist for an artist, album, genre or folder set; Play loads the set and
 * starts its first song, and the other item hands the whole set to AddMusicDialog.
 */
package com.prisario.music.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.prisario.music.entity.MusicSet;
import com.prisario.music.service.MusicPlayService;

import media.music.musicplay.aghani.R;

/**
 * A set's menu (artist, album, genre, folder): Play, Add to playlist.
 */
public class SetMenuDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private MusicSet set;

    public static SetMenuDialog newInstance(MusicSet set) {
        SetMenuDialog dialog = new SetMenuDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("set", set);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read on each build of the dialog and kept for onClick.
        set = (MusicSet) getArguments().getSerializable("set");
        return new AlertDialog.Builder(getActivity())
                .setTitle(set.getName())
                .setItems(new CharSequence[]{getString(R.string.dlg_play),
                        getString(R.string.dlg_add_to_playlist)}, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // No song is named, so playAt 0 starts at the set's first song.
            MusicPlayService.play(getActivity(), set, null);
            MusicPlayService.playAt(getActivity(), 0);
        } else {
            // The set itself is passed, unlike the song menus, which pass a one-song list.
            AddMusicDialog.newInstance(set).show(getFragmentManager(), null);
        }
    }
}
