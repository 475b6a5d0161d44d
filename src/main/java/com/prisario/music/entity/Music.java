/*
 * Holds one song's media-store columns: the id set in the constructor, the rest by setters, so a
 * song made with only an id has null text and zero numbers.
 */
package com.prisario.music.entity;

import java.io.Serializable;

/**
 * One song of the media store. Two songs are equal when their ids are, so lists find the playing
 * song by indexOf.
 */
public class Music implements Serializable {

    /**
     * The only field equality and hashing use.
     */
    private int id;
    private String title;
    private String artist;
    private long albumId;
    private String path;
    private int duration;

    public Music(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        // Only ids are compared, so a copy re-read with another title still matches the one in a
        // list.
        return o instanceof Music && ((Music) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning the id agrees with equals, so HashMap and HashSet keys by song work.
        return id;
    }
}
