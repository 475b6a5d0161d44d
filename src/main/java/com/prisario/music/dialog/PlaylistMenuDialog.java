/*
 * Shows Play and Delete for a playlist: Play loads the playlist into the player and starts its
 * first song, Delete removes it through MusicEvents and then signals that lists changed.
 */
package com.prisario.music.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.widget.MusicEvents;

import media.music.musicplay.aghani.R;

/**
 * A playlist's menu: Play, Delete.
 */
public class PlaylistMenuDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private MusicSet playlist;

    public static PlaylistMenuDialog newInstance(MusicSet playlist) {
        PlaylistMenuDialog dialog = new PlaylistMenuDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("set", playlist);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        playlist = (MusicSet) getArguments().getSerializable("set");
        return new AlertDialog.Builder(getActivity())
                .setTitle(playlist.getName())
                .setItems(new CharSequence[]{getString(R.string.dlg_play),
                        getString(R.string.dlg_delete)}, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The application context outlives the dialog, so the delete Runnable can still use it.
        final Context context = getActivity().getApplicationContext();
        if (which == 0) {
            MusicPlayService.play(context, playlist, null);
            // play is given no song, so playAt 0 picks the first one.
            MusicPlayService.playAt(context, 0);
        } else {
            MusicEvents.execute(new Runnable() {
                @Override
                public void run() {
                    // Deletes the playlist's song rows before the playlist row; this may block,
                    // hence the Runnable.
                    MusicSetManager.getInstance().deletePlaylist(playlist);
                    // Sent after the delete so screens reload without the playlist.
                    MusicPlayService.notifyListChanged(context);
                }
            });
        }
    }
}
