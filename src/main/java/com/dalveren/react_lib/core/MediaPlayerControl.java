package com.dalveren.react_lib.core;

/**
 * An interface that provides controls for a media player.
 */
public interface MediaPlayerControl {
    /**
     * Starts the playback of media.
     */
    void start();

    /**
     * Pauses the playback of media.
     */
    default void pause() {
    }

    /**
     * Stops the playback of media.
     */
    void stop();

    /**
     * Resumes the playback of media.
     */
    default void resume() {
    }

    /**
     * Seeks to the given position in media.
     *
     * @param positionMs The position to seek to.
     */
    default void seekTo(long positionMs) {
    }

    /**
     * Releases the player.
     */
    void release();
}
