/*
 * Declares the controls of a video player: an output View or Surface, playback settings such as
 * rate, volume, looping, rotation and render mode, and listener hooks. It also answers queries
 * about playback, size, buffer and track indexes, and offers pause, resume and a hardware-decode
 * toggle.
 */
package com.dalveren.react_lib.core;

import android.view.Surface;
import android.view.View;

public interface PlayerController {
void setView(View v);
   void setSurface(Surface sf);
   void setBufferSize(int bs);
   void setPlaybackRate(float rate);
   void setPrepareListener(BridgeCallback clb);
   void setStateListener(PlayerStateListener slr);
   @Deprecated
   void setSizeChangedListener(SizeChangedListener slr);
   void setErrorListener(VideoConfig cfg);
   void setRenderRotation(int rotation);
   void setRenderMode(int mode);
   void setMuted(boolean muted);
   void setVolume(float volume);
   void setLooping(boolean loop);

   boolean isPlaying();
   int getWidth();
   int getHeight();
   float getAspectRatio();
   float getVolume();
   float getBufferProgress();
   float getPlaybackRate();
   int getProfileIndex(String key);
   int getTrackIndex(String key);
   int getVideoTrackIndex(boolean isDash);

   boolean enableHardwareDecode(boolean option);
   void pause();
   void resume();
}
