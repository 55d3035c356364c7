// Stand-in for the push SDK's FirebaseMessagingService (vendor push SDK, not served here): a plain
// Service whose two callbacks the app overrides; a test or the stand-in client calls them the way
// the SDK delivers a message or a new token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
