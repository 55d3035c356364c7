// Stand-in for the second push vendor's HmsMessageService (vendor push SDK, not served here): a
// plain Service whose callbacks the app overrides; a test calls them the way the SDK delivers a
// message or a new token.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
