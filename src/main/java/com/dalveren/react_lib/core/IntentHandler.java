/*
 * Callback contract that receives either an Android Intent or a plain string message.
 */
package com.dalveren.react_lib.core;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);

    void handleMessage(String message);
}
