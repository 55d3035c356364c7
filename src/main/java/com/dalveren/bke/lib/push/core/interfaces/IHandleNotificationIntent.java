package com.dalveren.bke.lib.push.core.interfaces;

import android.content.Intent;

/**
 * Handle notification intent process
 */
public interface IHandleNotificationIntent {

    /**
     * Receives the intent unchanged from PushManager, only when set in the active PushConfig.
     */
    void handlePnIntent(Intent intent);
}
