/*
 * Contract for tracking playback sessions. An implementation starts, pauses, advances, ends and
 * resets sessions from event info, and maps a player and period id to a session id. It reports the
 * current session id, which may be null, and notifies a registered EventListener2 of player start,
 * error, loading-state changes and stop.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.e0;

public interface PlaybackCallback {
    boolean onSessionStarted(PlaybackAnalytics.EventInfo eventTime, String sessionId);

    void onSessionPaused(PlaybackAnalytics.EventInfo eventTime);

    String getSessionId(e0 player, com.google.android.exoplayer2.source.l.b periodId);

    void onSessionProgress(PlaybackAnalytics.EventInfo eventTime, int reason);

    void onSessionEnded(PlaybackAnalytics.EventInfo eventTime);

    @Nullable
    String getCurrentSessionId();

    void onSessionReset(PlaybackAnalytics.EventInfo eventTime);

    void setEventListener(EventListener2 listener);

    interface EventListener2 {
        void onPlayerStart(PlaybackAnalytics.EventInfo eventTime, String sessionId);

        void onPlayerError(PlaybackAnalytics.EventInfo eventTime, String sessionId, String error);

        void onPlayerStateChanged(PlaybackAnalytics.EventInfo eventTime, String sessionId, boolean isLoading);

        void onPlayerStop(PlaybackAnalytics.EventInfo eventTime, String sessionId);
    }
}
