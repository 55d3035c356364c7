/*
 * Serves as the target when a notification is opened. An intent delivered again to the existing
 * instance has its extras forwarded to PushManager, and the activity then closes itself. The other
 * overrides only wrap their super calls in launch and lifecycle tracking.
 */
package id.co.zennevik.digitalbank.push;

import android.content.Intent;
import android.os.Bundle;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.push.core.activity.NotificationActivity;
import com.dalveren.bke.lib.push.core.manager.PushManager;

public class PushNotificationActivity extends NotificationActivity {

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs after super, so the base class sees the new intent first; the extras bundle is
        // handed over exactly as it arrived.
        PushManager.getInstance().handleNotification(intent.getExtras());
        // Closing at once keeps this activity from staying on the back stack after the
        // notification is handled.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launch source is recorded before the create-begin marker, so it is logged even if
        // super.onCreate throws.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}
