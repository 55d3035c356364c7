package com.dalveren.bke.lib.push.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalveren.bke.lib.push.core.R;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IMsgCallback;
import com.dalveren.bke.lib.push.core.model.PushConfig;
import com.dalveren.bke.lib.push.google.service.FirebaseNotificationService;
import com.dalveren.bke.lib.push.huawei.service.HuaweiNotificationService;

import id.co.zennevik.digitalbank.push.PushNotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A push message through the declared push service shows a notification; its tap, through the
 * manifest's NotificationActivity entry, opens PushNotificationActivity, which hands the message
 * data to the module callback and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    private final List<Bundle> data = new ArrayList<>();
    private final List<Bundle> taps = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();
    private final IMsgCallback module = new IMsgCallback() {
        public void handleNotification(Bundle bundle) { taps.add(bundle); }
        public void handleData(Bundle bundle) { data.add(bundle); }
        public boolean needShowNotification(Bundle bundle) { return true; }
        public void onNewToken(String token) { tokens.add(token); }
    };

    @Test
    public void firstChannelHandsTokenAndDataOnlyMessage() {
        Application app = RuntimeEnvironment.getApplication();
        Push.init(app, Collections.singletonList(PushConfig.newInstance(app).setPushType(PushType.Google)
                .setPushSmallIcon(R.mipmap.bke_ic_logo).setPushModuleKey("module")));
        PushManager.getInstance().registerPushCallback("bank", module);
        FirebaseNotificationService service = Robolectric.setupService(FirebaseNotificationService.class);

        service.onNewToken("token-1");
        Bundle message = new Bundle();
        message.putString("module", "bank");
        message.putString("url", "/account/history");
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(message));

        assertEquals(List.of("token-1"), tokens);
        assertEquals("/account/history", data.get(0).getString("url"));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void clickBroadcastReachesModule() {
        Application app = RuntimeEnvironment.getApplication();
        Push.init(app, Collections.singletonList(PushConfig.newInstance(app).setPushType(PushType.Google)
                .setPushModuleKey("module")));
        PushManager.getInstance().registerPushCallback("bank", module);

        app.sendBroadcast(new Intent("SEABANK_MAIN_ACTIVITY").setPackage(app.getPackageName())
                .putExtra("module", "bank").putExtra("url", "/account/history"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/account/history", taps.get(0).getString("url"));
    }

    @Test
    public void messageShowsNotificationAndTapReachesModule() {
        Application app = RuntimeEnvironment.getApplication();
        Push.init(app, Collections.singletonList(PushConfig.newInstance(app).setPushType(PushType.Huawei)
                .setPushSmallIcon(R.mipmap.bke_ic_logo).setPushModuleKey("module")));
        PushManager.getInstance().registerPushCallback("bank", module);

        Bundle message = new Bundle();
        message.putString("notification.title", "Transfer received");
        message.putString("data.module", "bank");
        message.putString("data.url", "/account/history");
        Robolectric.setupService(HuaweiNotificationService.class)
                .onMessageReceived(new com.huawei.hms.push.RemoteMessage(message));

        assertEquals("/account/history", data.get(0).getString("url"));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        ActivityInfo target = app.getPackageManager().resolveActivity(tap, 0).activityInfo;
        assertEquals(PushNotificationActivity.class.getName(), target.targetActivity);

        PushNotificationActivity activity = Robolectric.buildActivity(PushNotificationActivity.class, tap).create().get();
        assertEquals("/account/history", taps.get(0).getString("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOnReplacedTaggedNotificationOpensLatestMessage() {
        Application app = RuntimeEnvironment.getApplication();
        Push.init(app, Collections.singletonList(PushConfig.newInstance(app).setPushType(PushType.Huawei)
                .setPushSmallIcon(R.mipmap.bke_ic_logo).setPushModuleKey("module")));
        HuaweiNotificationService service = Robolectric.setupService(HuaweiNotificationService.class);
        for (String url : new String[] {"/transfer/1", "/transfer/2"}) {
            Bundle message = new Bundle();
            message.putString("notification.title", "Transfer received");
            message.putString("notification.tag", "transfer");
            message.putString("data.url", url);
            service.onMessageReceived(new com.huawei.hms.push.RemoteMessage(message));
        }

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("/transfer/2", shadowOf(shown.get(0).contentIntent).getSavedIntent().getStringExtra("url"));
    }
}
