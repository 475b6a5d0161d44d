package com.prisario.mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Stand-in for the device's media store (authority "media"): the songs of a sample library, held in
 * an in-memory SQLite table that answers queries on content://media/external/audio/media, and the
 * album art at content://media/external/audio/albumart/&lt;albumId&gt;.
 * <p>
 * The library folder is the system property "media.library" (default "stubs/media", resolved
 * against the working directory). Its library.csv lists the songs (id, title, artist, album,
 * album_id, genre, path relative to the folder, duration in ms, date added in seconds); album art is
 * albumart/&lt;albumId&gt;.png, present for some albums only.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String TABLE = "audio";

    private SQLiteDatabase database;
    private File folder;

    @Override
    public boolean onCreate() {
        folder = new File(System.getProperty("media.library", "stubs/media")).getAbsoluteFile();
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT,"
                + " album TEXT, album_id INTEGER, genre TEXT, _data TEXT, duration INTEGER, date_added INTEGER)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(new File(folder, "library.csv")), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split(",");
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Audio.Media._ID, Integer.parseInt(f[0]));
                    values.put(MediaStore.Audio.Media.TITLE, f[1]);
                    values.put(MediaStore.Audio.Media.ARTIST, f[2]);
                    values.put(MediaStore.Audio.Media.ALBUM, f[3]);
                    values.put(MediaStore.Audio.Media.ALBUM_ID, Long.parseLong(f[4]));
                    values.put(MediaStore.Audio.Media.GENRE, f[5]);
                    values.put(MediaStore.Audio.Media.DATA, new File(folder, f[6]).getPath());
                    values.put(MediaStore.Audio.Media.DURATION, Integer.parseInt(f[7]));
                    values.put(MediaStore.Audio.Media.DATE_ADDED, Long.parseLong(f[8]));
                    database.insert(TABLE, null, values);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the sample library in " + folder, e);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (!MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            return null;
        }
        return database.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * The album art of content://media/external/audio/albumart/&lt;albumId&gt;.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File art = new File(folder, "albumart/" + uri.getLastPathSegment() + ".png");
        if (!uri.getPath().startsWith("/external/audio/albumart/") || !art.isFile()) {
            throw new FileNotFoundException("No album art: " + uri);
        }
        return ParcelFileDescriptor.open(art, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
