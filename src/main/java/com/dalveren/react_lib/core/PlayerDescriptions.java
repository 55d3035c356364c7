/*
 * Static helper whose describe method ignores both arguments and returns null, so callers always
 * receive no description text.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class PlayerDescriptions {

    @Nullable
    public static CharSequence describe(PlayerNotificationManager.MediaDescriptionAdapter player, Player window) {
        return null;
    }

}
