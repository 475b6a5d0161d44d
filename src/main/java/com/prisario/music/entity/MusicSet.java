package com.prisario.music.entity;

import java.io.Serializable;

/**
 * A group of songs. An id below 0 is the set's kind: -1 all songs, -2 recent play, -3 recent add,
 * -4 an artist, -5 an album, -6 a folder (the name is its path), -8 a genre, -11 most play. An id
 * above 0 is a playlist, 1 being favourites.
 */
public class MusicSet implements Serializable {

    private int id;
    private String name;
    private int count;
    private int sort;
    private String artPath;

    public MusicSet(int id, String name, int count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * The art of the set's first song, or null.
     */
    public String getArtPath() {
        return artPath;
    }

    public void setArtPath(String artPath) {
        this.artPath = artPath;
    }
}
