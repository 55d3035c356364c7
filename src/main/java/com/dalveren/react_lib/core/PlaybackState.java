/*
 * Read-only view of a playback's duration, position, buffered position and title.
 */
package com.dalveren.react_lib.core;

public interface PlaybackState {

    long getDuration();

    long getPosition();

    long getBufferedPosition();

    String getTitle();

}
