/*
 * Lists the two playback states, playing and paused.
 */
package com.normeno.app.audio_book.helper;

public enum PlaybackState {
    PLAYING,
    PAUSED;
}
