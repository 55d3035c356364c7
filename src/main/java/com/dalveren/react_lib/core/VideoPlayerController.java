/*
 * Contract for a video player: readiness and preparation, looping and start position, pause, stop
 * and seeking, position, duration and buffered position queries, muting, frame capture, size
 * queries and a named effect with an intensity.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

public interface VideoPlayerController {
   boolean isReady();

   void prepare();

   void setLooping(boolean looping);

   void setStartPosition(long position);

   void pause();

   void stop();

   boolean isPlaying();

   long getCurrentPosition();

   long getDuration();

   void seekTo(long position);

   void setMuted(boolean muted);

   Bitmap captureFrame();

   int[] getSize();

   int[] getVideoSize();

   void setEffect(String effectName, float effectIntensity);

   long getBufferedPosition();
}
