package com.prisario.music.service;

import com.prisario.music.entity.Music;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The songs that play one after another, and which of them is current (-1 for none).
 */
public class PlayQueue {

    private final List<Music> musics = new ArrayList<Music>();
    private int currentIndex = -1;

    public synchronized int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * A copy, so a screen may reorder its rows without moving the queue.
     */
    public synchronized ArrayList<Music> getMusicList() {
        return new ArrayList<Music>(musics);
    }

    public synchronized Music getCurrentMusic() {
        return currentIndex >= 0 && currentIndex < musics.size() ? musics.get(currentIndex) : null;
    }

    public synchronized int size() {
        return musics.size();
    }

    /**
     * An index outside the list leaves no song current.
     */
    public synchronized void setMusics(List<Music> list, int index) {
        musics.clear();
        musics.addAll(list);
        setCurrentIndex(index);
    }

    public synchronized void setCurrentIndex(int index) {
        currentIndex = index >= 0 && index < musics.size() ? index : -1;
    }

    /**
     * Swaps two entries as the queue screen does; the current song stays current.
     */
    public synchronized void swap(int from, int to) {
        Music current = getCurrentMusic();
        Collections.swap(musics, from, to);
        currentIndex = musics.indexOf(current);
    }

    /**
     * Removes the song; the current song stays current, or none is when it was the one removed.
     */
    public synchronized void remove(Music music) {
        Music current = getCurrentMusic();
        musics.remove(music);
        currentIndex = musics.indexOf(current);
    }
}
