package com.prisario.music.model.lrc;

import android.util.Log;

import com.prisario.music.entity.Music;
import com.prisario.music.util.PreferenceHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a song's lyrics: the file linked to it (LrcSearchDialog), else the ".lrc" file beside it
 * with the same base name; parses its "[mm:ss.xx]text" lines into an LrcView.
 */
public final class LrcLoader {

    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    private LrcLoader() {
    }

    /**
     * A null song, or one without a lyrics file, gives the view no lines.
     */
    public static void loadLrc(Music music, LrcView view) {
        List<LrcLine> lines = new ArrayList<LrcLine>();
        File file = music == null ? null : findFile(music);
        if (file != null) {
            try {
                lines = parse(file);
            } catch (IOException e) {
                Log.w("LrcLoader", "Cannot read " + file, e);
            }
        }
        view.setLrc(lines);
    }

    private static File findFile(Music music) {
        String linked = PreferenceHelper.getInstance().getLrcPath(music.getId());
        if (linked != null && new File(linked).isFile()) {
            return new File(linked);
        }
        if (music.getPath() == null) {
            return null;
        }
        File song = new File(music.getPath());
        String name = song.getName();
        int dot = name.lastIndexOf('.');
        File sibling = new File(song.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".lrc");
        return sibling.isFile() ? sibling : null;
    }

    /**
     * Each line may start with several time tags; lines without one (e.g. "[ti:...]") are skipped.
     * The result is sorted by time.
     */
    private static List<LrcLine> parse(File file) throws IOException {
        List<LrcLine> lines = new ArrayList<LrcLine>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = TIME_TAG.matcher(line);
                List<Long> times = new ArrayList<Long>();
                int end = 0;
                while (matcher.find() && matcher.start() == end) {
                    times.add(toMillis(matcher));
                    end = matcher.end();
                }
                String text = line.substring(end).trim();
                for (Long time : times) {
                    lines.add(new LrcLine(time, text));
                }
            }
        } finally {
            reader.close();
        }
        Collections.sort(lines, new Comparator<LrcLine>() {
            @Override
            public int compare(LrcLine a, LrcLine b) {
                return a.time < b.time ? -1 : (a.time == b.time ? 0 : 1);
            }
        });
        return lines;
    }

    /**
     * "[01:02.5]", "[01:02.50]" and "[01:02.500]" are all 62500 ms.
     */
    private static long toMillis(Matcher matcher) {
        long millis = (Long.parseLong(matcher.group(1)) * 60 + Long.parseLong(matcher.group(2))) * 1000;
        String fraction = matcher.group(3);
        if (fraction != null) {
            millis += Long.parseLong(fraction) * 1000 / (long) Math.pow(10, fraction.length());
        }
        return millis;
    }
}
