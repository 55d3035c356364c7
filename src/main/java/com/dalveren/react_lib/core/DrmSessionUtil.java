/*
 * Reference-counting helpers for ExoPlayer DRM sessions. swapSessions acquires the new session
 * before it releases the old one, and isSessionReusable returns false for every input.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

public final class DrmSessionUtil {

   public static boolean isSessionReusable(DrmSession session) {
      return false;
   }

   public static void swapSessions(@Nullable DrmSession oldSession, @Nullable DrmSession newSession) {
      // The same reference on both sides, including both null, leaves the reference counts
      // untouched.
      if(oldSession != newSession) {
         if(newSession != null) {
            // Both acquire and release receive a null event dispatcher.
            newSession.acquire(null);
         }

         if(oldSession != null) {
            oldSession.release(null);
         }
      }

   }
}
