/*
 * Shows a yes/no alert; OK sends the clear action to the playback service, while Cancel has no
 * listener and only closes the dialog.
 */
package com.prisario.music.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.prisario.music.service.MusicPlayService;

import media.music.musicplay.aghani.R;

/**
 * Asks, then empties the play queue (type 3, the only one used): playback stops and the saved
 * queue is emptied.
 */
public class ClearDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * The type is kept in the fragment's arguments, which the framework restores when it rebuilds
     * the dialog.
     */
    public static ClearDialog newInstance(int type) {
        ClearDialog dialog = new ClearDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dlg_clear_queue)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button has this listener, so which is not checked.
        MusicPlayService.sendAction(getActivity(), "music_action_clear");
    }
}
