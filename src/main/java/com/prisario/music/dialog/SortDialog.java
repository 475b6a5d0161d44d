package com.prisario.music.dialog;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.prisario.music.service.MusicPlayService;
import com.prisario.music.util.PreferenceHelper;

import media.music.musicplay.aghani.R;

/**
 * A popup at a view offering the song orders (title, artist, date added). The choice is kept and
 * the lists reload in it. AlbumSortDialog and ArtistSortDialog offer their own orders.
 */
public class SortDialog implements PopupMenu.OnMenuItemClickListener {

    private final Context context;
    private final String kind;
    private final int[] labels;

    public SortDialog(Context context) {
        this(context, "music", new int[]{R.string.dlg_sort_title, R.string.dlg_sort_artist,
                R.string.dlg_sort_date_added});
    }

    /**
     * kind is the PreferenceHelper sort kind; labels are the orders, by sort index.
     */
    protected SortDialog(Context context, String kind, int[] labels) {
        this.context = context;
        this.kind = kind;
        this.labels = labels;
    }

    public void show(View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();
        int current = PreferenceHelper.getInstance().getSort(kind);
        for (int i = 0; i < labels.length; i++) {
            menu.add(Menu.NONE, i, i, labels[i]).setChecked(i == current);
        }
        menu.setGroupCheckable(Menu.NONE, true, true);
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        PreferenceHelper.getInstance().setSort(kind, item.getItemId());
        MusicPlayService.notifyListChanged(context);
        return true;
    }
}
