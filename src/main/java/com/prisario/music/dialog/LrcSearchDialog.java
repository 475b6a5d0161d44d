/*
 * Builds the choices in onCreateDialog by scanning each folder set's directory, without
 * sub-folders, for .lrc files whose lower-cased names contain the lower-cased title, sorted by
 * full path. The list shows only file names, or a message when nothing matched. Picking one stores
 * its path under the song's id and tells the parent fragment, so paths must keep the same order
 * between building the items and onClick.
 */
package com.prisario.music.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.util.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import media.music.musicplay.aghani.R;

/**
 * Lists the ".lrc" files in the song folders whose names contain the song's title; the one picked
 * becomes the song's lyrics file and the lyrics page shows it.
 */
public class LrcSearchDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private Music music;
    /**
     * Index i here is item i of the shown list, so onClick uses which directly.
     */
    private final List<String> paths = new ArrayList<String>();

    public static LrcSearchDialog newInstance(Music music) {
        LrcSearchDialog dialog = new LrcSearchDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("music", music);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        music = (Music) getArguments().getSerializable("music");
        // Emptied first so a dialog built again does not list each file twice.
        paths.clear();
        if (music != null) {
            findFiles(music.getTitle().toLowerCase(Locale.getDefault()));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.playback_lrc_search_title)
                .setNegativeButton(android.R.string.cancel, null);
        if (paths.isEmpty()) {
            builder.setMessage(R.string.playback_lrc_search_empty);
        } else {
            String[] names = new String[paths.size()];
            for (int i = 0; i < names.length; i++) {
                // Files with one name in two folders show alike but keep distinct paths.
                names[i] = new File(paths.get(i)).getName();
            }
            builder.setItems(names, this);
        }
        return builder.create();
    }

    /**
     * The folder sets' names are the folders' paths; the small media-store read is made here.
     */
    private void findFiles(String title) {
        for (MusicSet folder : MusicSetManager.getInstance().getMusicSets(-6)) {
            // listFiles gives null for a folder that is gone or not readable; such a folder is
            // skipped.
            File[] files = new File(folder.getName()).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.getDefault());
                // isFile drops directories whose names end in .lrc; e.g. title "hello" matches
                // "Hello (Live).LRC", and an empty title matches every .lrc file.
                if (file.isFile() && name.endsWith(".lrc") && name.contains(title)) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        Collections.sort(paths);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceHelper.getInstance().setLrcPath(music.getId(), paths.get(which));
        // The lyrics page that opened this dialog reloads on a successful result.
        getParentFragment().onActivityResult(0, Activity.RESULT_OK, null);
    }
}
