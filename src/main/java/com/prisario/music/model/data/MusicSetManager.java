package com.prisario.music.model.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

import com.prisario.music.activity.base.MyApplication;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.util.PreferenceHelper;
import com.prisario.music.util.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import media.music.musicplay.aghani.R;

/**
 * The songs and sets of songs: songs, artists, albums, genres and folders come from the device's
 * media store; playlists (1 being favourites), the play history and the saved queue from the app's
 * own SQLite database. All members may block: call them off the main thread.
 */
public final class MusicSetManager {

    private static final Uri MEDIA = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");
    private static final String[] PROJECTION = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION};

    /**
     * Recent add: the songs added within 7 days of the newest addition.
     */
    private static final long RECENT_ADD_SECONDS = 7 * 24 * 60 * 60;

    private static MusicSetManager instance;

    private final Context context;
    private final Database database;

    private MusicSetManager(Context context) {
        this.context = context;
        database = new Database(context);
    }

    public static synchronized MusicSetManager getInstance() {
        // Made again for a new Application (each Robolectric test has its own).
        if (instance == null || instance.context != MyApplication.instance) {
            instance = new MusicSetManager(MyApplication.instance);
        }
        return instance;
    }

    /**
     * The number of sets for -4, -5, -6 and -8; the number of songs for any other set.
     */
    public int getCount(int setId) {
        if (setId == -4 || setId == -5 || setId == -6 || setId == -8) {
            return getMusicSets(setId).size();
        }
        return getMusicList(new MusicSet(setId, null, 0)).size();
    }

    /**
     * The artists (-4), albums (-5), folders (-6) or genres (-8), each with its song count and the
     * art of its first song.
     */
    public ArrayList<MusicSet> getMusicSets(final int kind) {
        String column = kind == -4 ? MediaStore.Audio.Media.ARTIST : kind == -5 ? MediaStore.Audio.Media.ALBUM
                : kind == -8 ? MediaStore.Audio.Media.GENRE : MediaStore.Audio.Media.DATA;
        LinkedHashMap<String, MusicSet> sets = new LinkedHashMap<String, MusicSet>();
        Cursor cursor = context.getContentResolver().query(MEDIA,
                new String[]{column, MediaStore.Audio.Media.ALBUM_ID}, null, null, musicOrder());
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (name != null && kind == -6) {
                    name = new File(name).getParent();
                }
                if (name == null) {
                    continue;
                }
                MusicSet set = sets.get(name);
                if (set == null) {
                    set = new MusicSet(kind, name, 0);
                    set.setArtPath(artPath(cursor.getLong(1)));
                    sets.put(name, set);
                }
                set.setCount(set.getCount() + 1);
            }
            cursor.close();
        }
        ArrayList<MusicSet> list = new ArrayList<MusicSet>(sets.values());
        final boolean byCount = kind == -5 && PreferenceHelper.getInstance().getSort("album") == 1
                || kind == -4 && PreferenceHelper.getInstance().getSort("artist") == 1;
        Collections.sort(list, new Comparator<MusicSet>() {
            @Override
            public int compare(MusicSet a, MusicSet b) {
                if (byCount && a.getCount() != b.getCount()) {
                    return b.getCount() - a.getCount();
                }
                return String.CASE_INSENSITIVE_ORDER.compare(a.getName(), b.getName());
            }
        });
        return list;
    }

    /**
     * The playlists in their saved order, each with its song count and the art of its first song.
     */
    public ArrayList<MusicSet> getPlaylists(boolean withFavourite) {
        Map<Integer, Music> songs = allSongs();
        ArrayList<MusicSet> list = new ArrayList<MusicSet>();
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT _id, name, sort FROM playlist"
                + (withFavourite ? "" : " WHERE _id != 1") + " ORDER BY sort, _id", null);
        while (cursor.moveToNext()) {
            ArrayList<Music> musics = byIds("SELECT music_id FROM playlist_music WHERE playlist_id = ? ORDER BY sort",
                    new String[]{cursor.getString(0)}, songs);
            MusicSet set = new MusicSet(cursor.getInt(0), cursor.getString(1), musics.size());
            set.setSort(cursor.getInt(2));
            set.setArtPath(musics.isEmpty() ? null : artPath(musics.get(0).getAlbumId()));
            list.add(set);
        }
        cursor.close();
        return list;
    }

    /**
     * The set's songs: in the order chosen in the sort dialog for all songs, recent add, artists,
     * albums, folders and genres; by history for recent and most play; a playlist's in its saved
     * order.
     */
    public ArrayList<Music> getMusicList(MusicSet set) {
        int id = set.getId();
        switch (id) {
            case -1:
                return query(null, null, musicOrder());
            case -2:
                return byIds("SELECT music_id FROM history ORDER BY last_played DESC", null, allSongs());
            case -3:
                return recentAdded();
            case -4:
                return query(MediaStore.Audio.Media.ARTIST + " = ?", new String[]{set.getName()}, musicOrder());
            case -5:
                return query(MediaStore.Audio.Media.ALBUM + " = ?", new String[]{set.getName()}, musicOrder());
            case -6:
                // LIKE also finds the songs of sub-folders: keep the folder's own songs.
                ArrayList<Music> list = query(MediaStore.Audio.Media.DATA + " LIKE ?",
                        new String[]{set.getName() + "/%"}, musicOrder());
                ArrayList<Music> inFolder = new ArrayList<Music>();
                for (Music music : list) {
                    if (set.getName().equals(new File(music.getPath()).getParent())) {
                        inFolder.add(music);
                    }
                }
                return inFolder;
            case -8:
                return query(MediaStore.Audio.Media.GENRE + " = ?", new String[]{set.getName()}, musicOrder());
            case -11:
                return byIds("SELECT music_id FROM history ORDER BY play_count DESC, last_played DESC", null,
                        allSongs());
            default:
                return byIds("SELECT music_id FROM playlist_music WHERE playlist_id = ? ORDER BY sort",
                        new String[]{String.valueOf(id)}, allSongs());
        }
    }

    /**
     * Adds the songs at the end of the playlist, skipping those already in it.
     */
    public void insertMusics(List<Music> musics, MusicSet playlist) {
        SQLiteDatabase db = database.getWritableDatabase();
        String playlistId = String.valueOf(playlist.getId());
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery("SELECT music_id, sort FROM playlist_music WHERE playlist_id = ?",
                    new String[]{playlistId});
            HashSet<Integer> existing = new HashSet<Integer>();
            int sort = 0;
            while (cursor.moveToNext()) {
                existing.add(cursor.getInt(0));
                sort = Math.max(sort, cursor.getInt(1));
            }
            cursor.close();
            for (Music music : musics) {
                if (!existing.add(music.getId())) {
                    continue;
                }
                sort++;
                ContentValues values = new ContentValues();
                values.put("playlist_id", playlist.getId());
                values.put("music_id", music.getId());
                values.put("sort", sort);
                db.insert("playlist_music", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void removeMusics(List<Music> musics, MusicSet playlist) {
        SQLiteDatabase db = database.getWritableDatabase();
        for (Music music : musics) {
            db.delete("playlist_music", "playlist_id = ? AND music_id = ?",
                    new String[]{String.valueOf(playlist.getId()), String.valueOf(music.getId())});
        }
    }

    /**
     * Saves the list's order as the order of the playlist's songs.
     */
    public void saveOrder(List<Music> musics, int playlistId) {
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < musics.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("sort", i + 1);
                db.update("playlist_music", values, "playlist_id = ? AND music_id = ?",
                        new String[]{String.valueOf(playlistId), String.valueOf(musics.get(i).getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Saves each playlist's getSort() as its position.
     */
    public void updateSort(List<MusicSet> playlists) {
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            for (MusicSet set : playlists) {
                ContentValues values = new ContentValues();
                values.put("sort", set.getSort());
                db.update("playlist", values, "_id = ?", new String[]{String.valueOf(set.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces the saved queue, read back by getQueue when the app starts again.
     */
    public void saveQueue(List<Music> musics) {
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("queue", null, null);
            for (int i = 0; i < musics.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("position", i);
                values.put("music_id", musics.get(i).getId());
                db.insert("queue", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<Music> getQueue() {
        return byIds("SELECT music_id FROM queue ORDER BY position", null, allSongs());
    }

    /**
     * The new playlist's id, or -1 when the name is empty or a playlist (favourites, by the name
     * the screens show it with, included) already has it.
     */
    public int createPlaylist(String name) {
        if (TextUtil.isEmpty(name) || name.equals(context.getString(R.string.my_favrite))) {
            return -1;
        }
        SQLiteDatabase db = database.getWritableDatabase();
        if (DatabaseUtils.queryNumEntries(db, "playlist", "name = ?", new String[]{name}) > 0) {
            return -1;
        }
        // Last in the saved order.
        long sort = DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(sort), 0) + 1 FROM playlist", null);
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("sort", sort);
        return (int) db.insert("playlist", null, values);
    }

    public void deletePlaylist(MusicSet playlist) {
        SQLiteDatabase db = database.getWritableDatabase();
        String[] args = {String.valueOf(playlist.getId())};
        db.delete("playlist_music", "playlist_id = ?", args);
        db.delete("playlist", "_id = ?", args);
    }

    /**
     * Records a play of the song: its time for recent play, one more for most play.
     */
    public void addHistory(Music music) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Later than every play before, even within the same millisecond.
        long time = Math.max(System.currentTimeMillis(),
                DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(last_played), 0) + 1 FROM history", null));
        String[] args = {String.valueOf(music.getId())};
        db.execSQL("INSERT OR IGNORE INTO history (music_id, last_played, play_count) VALUES (?, 0, 0)", args);
        db.execSQL("UPDATE history SET last_played = ?, play_count = play_count + 1 WHERE music_id = ?",
                new Object[]{time, music.getId()});
    }

    private static String artPath(long albumId) {
        return ContentUris.withAppendedId(ALBUM_ART, albumId).toString();
    }

    /**
     * The sort order chosen in the songs' sort dialog: title, artist or date added (newest first).
     */
    private static String musicOrder() {
        switch (PreferenceHelper.getInstance().getSort("music")) {
            case 1:
                return MediaStore.Audio.Media.ARTIST + " COLLATE NOCASE, " + MediaStore.Audio.Media.TITLE
                        + " COLLATE NOCASE";
            case 2:
                return MediaStore.Audio.Media.DATE_ADDED + " DESC";
            default:
                return MediaStore.Audio.Media.TITLE + " COLLATE NOCASE";
        }
    }

    private ArrayList<Music> recentAdded() {
        long newest = 0;
        Cursor cursor = context.getContentResolver().query(MEDIA, new String[]{MediaStore.Audio.Media.DATE_ADDED},
                null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                newest = cursor.getLong(0);
            }
            cursor.close();
        }
        return query(MediaStore.Audio.Media.DATE_ADDED + " >= ?",
                new String[]{String.valueOf(newest - RECENT_ADD_SECONDS)}, musicOrder());
    }

    private ArrayList<Music> query(String selection, String[] args, String sortOrder) {
        ArrayList<Music> list = new ArrayList<Music>();
        Cursor cursor = context.getContentResolver().query(MEDIA, PROJECTION, selection, args, sortOrder);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(toMusic(cursor));
            }
            cursor.close();
        }
        return list;
    }

    private static Music toMusic(Cursor cursor) {
        Music music = new Music(cursor.getInt(0));
        music.setTitle(cursor.getString(1));
        music.setArtist(cursor.getString(2));
        music.setAlbumId(cursor.getLong(3));
        music.setPath(cursor.getString(4));
        music.setDuration(cursor.getInt(5));
        return music;
    }

    private Map<Integer, Music> allSongs() {
        Map<Integer, Music> songs = new HashMap<Integer, Music>();
        for (Music music : query(null, null, null)) {
            songs.put(music.getId(), music);
        }
        return songs;
    }

    /**
     * The songs whose ids the app's database query returns, in its order; songs no longer in the
     * media store are skipped.
     */
    private ArrayList<Music> byIds(String sql, String[] args, Map<Integer, Music> songs) {
        ArrayList<Music> list = new ArrayList<Music>();
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            Music music = songs.get(cursor.getInt(0));
            if (music != null) {
                list.add(music);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * The app's own database: playlists (1 = favourites, made with the database) and their songs,
     * the play history and the saved queue.
     */
    private static final class Database extends SQLiteOpenHelper {

        Database(Context context) {
            super(context, "music.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE playlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, sort INTEGER)");
            db.execSQL("CREATE TABLE playlist_music (playlist_id INTEGER, music_id INTEGER, sort INTEGER)");
            db.execSQL("CREATE TABLE history (music_id INTEGER PRIMARY KEY, last_played INTEGER,"
                    + " play_count INTEGER)");
            db.execSQL("CREATE TABLE queue (position INTEGER, music_id INTEGER)");
            db.execSQL("INSERT INTO playlist (_id, name, sort) VALUES (1, ?, 0)", new Object[]{"Favourites"});
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
