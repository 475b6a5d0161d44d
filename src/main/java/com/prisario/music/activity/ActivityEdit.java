/*
 * Shows the songs of the set passed as the "set" extra in a multiple-choice list, then adds the
 * checked songs to a target picked in AddMusicDialog or removes them from this set. onCreate reads
 * the set and calls load, which fetches the songs on the MusicEvents executor and posts showMusics
 * back to the main thread. The musics field and the ListView rows are built from the same list in
 * the same order, so getCheckedMusics can turn checked row positions back into songs. A removal
 * runs on the executor, then notifies MusicPlayService.
 */
package com.prisario.music.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lb.library.ToastUtil;
import com.lb.library.UiHandler;
import com.prisario.music.dialog.AddMusicDialog;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.service.MusicPlayService;
import com.prisario.music.widget.MusicEvents;

import java.util.ArrayList;
import java.util.List;

import media.music.musicplay.aghani.R;

/**
 * A set's songs (extra "set") with a check box each: add the checked songs to a playlist, or,
 * for a playlist, remove them from it.
 */
public class ActivityEdit extends FragmentActivity implements View.OnClickListener {

    private MusicSet musicSet;
    private ListView listView;
    private List<Music> musics = new ArrayList<Music>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        musicSet = (MusicSet) getIntent().getSerializableExtra("set");
        ((TextView) findViewById(R.id.edit_title)).setText(musicSet.getName());
        listView = (ListView) findViewById(R.id.edit_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.edit_add).setOnClickListener(this);
        View removeButton = findViewById(R.id.edit_remove);
        removeButton.setOnClickListener(this);
        // Only a set with an id above 0 shows the remove button, so the non-add branch of onClick
        // is reached only for such sets; an id of 0 or below hides it.
        removeButton.setVisibility(musicSet.getId() > 0 ? View.VISIBLE : View.GONE);
        load();
    }

    private void load() {
        MusicEvents.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread; only the main thread may touch the list view, so
                // the result is posted back to it.
                final List<Music> list = MusicSetManager.getInstance().getMusicList(musicSet);
                UiHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        showMusics(list);
                    }
                });
            }
        });
    }

    private void showMusics(List<Music> list) {
        // Replaced together with the adapter rows below, so row i and musics.get(i) always refer
        // to the same song.
        musics = list;
        ArrayList<String> rows = new ArrayList<String>();
        for (Music music : list) {
            rows.add(music.getTitle() + " — " + music.getArtist());
        }
        // Drops checks left from the previous rows; without this, after song 0 is removed the old
        // check at position 0 would mark the song that moved up.
        listView.clearChoices();
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, rows));
    }

    private ArrayList<Music> getCheckedMusics() {
        ArrayList<Music> checked = new ArrayList<Music>();
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        // Walks every row index and keeps those marked checked: with five rows and rows 1 and 3
        // checked, the result holds songs 1 and 3 in that order.
        for (int i = 0; i < musics.size(); i++) {
            if (positions != null && positions.get(i)) {
                checked.add(musics.get(i));
            }
        }
        return checked;
    }

    @Override
    public void onClick(View v) {
        final ArrayList<Music> checked = getCheckedMusics();
        // With nothing checked, a toast is shown and neither the add nor the remove step runs.
        if (checked.isEmpty()) {
            ToastUtil.show(this, R.string.dlg_nothing_checked);
            return;
        }
        if (v.getId() == R.id.edit_add) {
            AddMusicDialog.newInstance(checked).show(getSupportFragmentManager(), null);
        } else {
            // The application context is used because the task runs later on another thread and
            // may outlast this activity.
            final Context context = getApplicationContext();
            MusicEvents.execute(new Runnable() {
                @Override
                public void run() {
                    MusicSetManager.getInstance().removeMusics(checked, musicSet);
                    // Id 1 is the favourites set (AddMusicDialog builds it with that id); changing
                    // it also sends notifyMusicChanged with null.
                    if (musicSet.getId() == 1) {
                        MusicPlayService.notifyMusicChanged(context, null);
                    }
                    MusicPlayService.notifyListChanged(context);
                }
            });
            // Queued after the removal, so the reload shows what is left.
            load();
        }
    }
}
