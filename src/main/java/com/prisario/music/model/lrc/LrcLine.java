package com.prisario.music.model.lrc;

/**
 * One lyrics line and the time (ms) it starts at.
 */
final class LrcLine {
    final long time;
    final String text;

    LrcLine(long time, String text) {
        this.time = time;
        this.text = text;
    }
}
