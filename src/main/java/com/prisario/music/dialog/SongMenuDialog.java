/*
 * Shows two actions for a song in the play queue: item 0 asks the playback service to remove it
 * from the queue, item 1 opens AddMusicDialog with a list holding just this song.
 */
package com.prisario.music.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.prisario.music.entity.Music;
import com.prisario.music.service.MusicPlayService;

import java.util.ArrayList;

import media.music.musicplay.aghani.R;

/**
 * A play-queue song's menu: Remove from queue, Add to playlist.
 */
public class SongMenuDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private Music music;

    public static SongMenuDialog newInstance(Music music) {
        SongMenuDialog dialog = new SongMenuDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("music", music);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored from the arguments each time the dialog is built, then read by onClick.
        music = (Music) getArguments().getSerializable("music");
        return new AlertDialog.Builder(getActivity())
                .setTitle(music.getTitle())
                .setItems(new CharSequence[]{getString(R.string.dlg_remove_from_queue),
                        getString(R.string.dlg_add_to_playlist)}, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index but 0 takes the add-to-playlist path.
        if (which == 0) {
            MusicPlayService.removeFromQueue(getActivity(), music);
        } else {
            // AddMusicDialog takes a list, so the one song is wrapped in a new one.
            ArrayList<Music> musics = new ArrayList<Music>();
            musics.add(music);
            AddMusicDialog.newInstance(musics).show(getFragmentManager(), null);
        }
    }
}
