/*
 * Shows a song's actions as a list whose positions are the cases of onClick: 0 plays the set from
 * this song, 1 opens the add-to-playlist dialog for it, and 2, offered only for playlists, removes
 * it. The song and set come from the arguments in onCreateDialog and stay in fields for onClick.
 */
package com.prisario.music.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.widget.MusicEvents;

import java.util.ArrayList;
import java.util.Collections;

import media.music.musicplay.aghani.R;

/**
 * A song's menu in a list: Play, Add to playlist, and Remove from this list when the list is a
 * playlist (id > 0).
 */
public class ItemMenuDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Read from the arguments in onCreateDialog, which runs before any click reaches onClick.
     */
    private Music music;
    private MusicSet set;

    public static ItemMenuDialog newInstance(Music music, MusicSet set) {
        ItemMenuDialog dialog = new ItemMenuDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("music", music);
        bundle.putSerializable("set", set);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        music = (Music) getArguments().getSerializable("music");
        set = (MusicSet) getArguments().getSerializable("set");
        ArrayList<CharSequence> items = new ArrayList<CharSequence>();
        items.add(getString(R.string.dlg_play));
        items.add(getString(R.string.dlg_add_to_playlist));
        // Item 2 exists only here, so case 2 is reached only for playlists; an album set (id -5)
        // gets two items, 0 and 1.
        if (set.getId() > 0) {
            items.add(getString(R.string.dlg_remove_from_list));
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(music.getTitle())
                .setItems(items.toArray(new CharSequence[items.size()]), this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The application context stays usable inside the Runnable after the dialog and its
        // activity are gone.
        final Context context = getActivity().getApplicationContext();
        switch (which) {
            case 0:
                MusicPlayService.play(context, set, music);
                break;
            case 1:
                ArrayList<Music> musics = new ArrayList<Music>();
                musics.add(music);
                AddMusicDialog.newInstance(musics).show(getFragmentManager(), null);
                break;
            case 2:
                // MusicSetManager members may block, so the removal goes through
                // MusicEvents.execute.
                MusicEvents.execute(new Runnable() {
                    @Override
                    public void run() {
                        MusicSetManager.getInstance().removeMusics(Collections.singletonList(music), set);
                        // Id 1 is favourites; removing from it also sends a music-changed notice
                        // before the list-changed one.
                        if (set.getId() == 1) {
                            MusicPlayService.notifyMusicChanged(context, null);
                        }
                        MusicPlayService.notifyListChanged(context);
                    }
                });
                break;
        }
    }
}
