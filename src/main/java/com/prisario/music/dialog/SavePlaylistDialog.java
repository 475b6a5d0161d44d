package com.prisario.music.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.lb.library.ToastUtil;
import com.prisario.music.activity.base.MyApplication;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.widget.MusicEvents;

import java.util.List;

import media.music.musicplay.aghani.R;

/**
 * Asks for a name and creates a playlist: empty for type 0, holding the play queue's songs for
 * type 2. An empty or already used name is refused and the dialog stays open.
 */
public class SavePlaylistDialog extends DialogFragment {

    private int type;
    private EditText nameEdit;

    /**
     * music and set are unused (the callers always pass null).
     */
    public static SavePlaylistDialog newInstance(Music music, MusicSet set, int type) {
        SavePlaylistDialog dialog = new SavePlaylistDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_save_playlist, null);
        nameEdit = (EditText) view.findViewById(R.id.dialog_playlist_name);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dlg_new_playlist)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Set here rather than in the builder so a refused name keeps the dialog open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save();
                    }
                });
            }
        });
        return dialog;
    }

    private void save() {
        final Context context = getActivity().getApplicationContext();
        final String name = nameEdit.getText().toString().trim();
        if (name.length() == 0) {
            ToastUtil.show(getActivity(), R.string.dlg_name_empty);
            return;
        }
        // A single small write; its result decides whether the dialog closes.
        int id = MusicSetManager.getInstance().createPlaylist(name);
        if (id == -1) {
            ToastUtil.show(getActivity(), R.string.dlg_name_exists);
            return;
        }
        if (type == 2) {
            final MusicSet playlist = new MusicSet(id, name, 0);
            final List<Music> queue = MyApplication.musicManager.getMusicList();
            MusicEvents.execute(new Runnable() {
                @Override
                public void run() {
                    MusicSetManager.getInstance().insertMusics(queue, playlist);
                    MusicPlayService.notifyListChanged(context);
                }
            });
        } else {
            MusicPlayService.notifyListChanged(context);
        }
        dismiss();
    }
}
