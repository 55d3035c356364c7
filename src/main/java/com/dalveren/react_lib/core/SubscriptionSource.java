package com.dalveren.react_lib.core;

public interface SubscriptionSource {
    Observable2<PlaybackState> observe();

    /**
     * Same return type as observe(); force is handed to implementations unchanged.
     */
    Observable2<PlaybackState> subscribe(boolean force);
}
