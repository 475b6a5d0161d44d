/*
 * Lists the sets that songs can be added to and adds them to the one picked. The two factories
 * store either a whole set under "set" or given songs under "musics". onCreateDialog puts a
 * favourites entry with id 1 first, then loads the playlists on the MusicEvents executor and
 * appends them on the main thread. onClick reads the arguments, then does the insert and the
 * service notices on the executor.
 */
package com.prisario.music.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ArrayAdapter;

import com.lb.library.UiHandler;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.widget.MusicEvents;

import java.util.ArrayList;
import java.util.List;

import media.music.musicplay.aghani.R;

/**
 * Lists favourites and the playlists; picking one adds the songs (a set's, or given ones) to it.
 */
public class AddMusicDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private final ArrayList<MusicSet> playlists = new ArrayList<MusicSet>();
    private ArrayAdapter<String> adapter;

    public static AddMusicDialog newInstance(MusicSet set) {
        AddMusicDialog dialog = new AddMusicDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("set", set);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Adds the given songs instead of a set's (one song from a menu, the checked ones of ActivityEdit).
     */
    public static AddMusicDialog newInstance(ArrayList<Music> musics) {
        AddMusicDialog dialog = new AddMusicDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("musics", musics);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built here rather than loaded, so favourites is always row 0, even before the playlists
        // arrive.
        MusicSet favourite = new MusicSet(1, getString(R.string.my_favrite), 0);
        playlists.add(favourite);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        adapter.add(favourite.getName());
        MusicEvents.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<MusicSet> sets = MusicSetManager.getInstance().getPlaylists(false);
                UiHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Each set is added to playlists and its name to the adapter in the same
                        // step, so a row index is also an index into playlists.
                        for (MusicSet set : sets) {
                            playlists.add(set);
                            adapter.add(set.getName());
                        }
                    }
                });
            }
        });
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dlg_add_to_playlist)
                .setAdapter(adapter, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The application context is taken now, because the dialog closes after the pick and the
        // task runs later.
        final Context context = getActivity().getApplicationContext();
        // which is the tapped row: 0 is favourites, and 2 is the second playlist that was loaded.
        final MusicSet playlist = playlists.get(which);
        final MusicSet set = (MusicSet) getArguments().getSerializable("set");
        final ArrayList<Music> musics = (ArrayList<Music>) getArguments().getSerializable("musics");
        MusicEvents.execute(new Runnable() {
            @Override
            public void run() {
                // Given songs come first; when the dialog was made from a set, musics is null and
                // the set's songs are loaded here on the executor.
                List<Music> songs = musics != null ? musics : MusicSetManager.getInstance().getMusicList(set);
                MusicSetManager.getInstance().insertMusics(songs, playlist);
                // Adding to favourites (id 1) also sends notifyMusicChanged with null, as a
                // removal from favourites does in ActivityEdit.
                if (playlist.getId() == 1) {
                    MusicPlayService.notifyMusicChanged(context, null);
                }
                MusicPlayService.notifyListChanged(context);
            }
        });
    }
}
