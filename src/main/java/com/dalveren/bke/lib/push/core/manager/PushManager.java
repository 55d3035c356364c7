/*
 * Receives token and message events from the provider clients and turns messages into system
 * notifications. Each event looks up the client registered for its push type by initPushClient and
 * makes that client's PushConfig the current pushConfig, which the builder, pending intent and
 * callback lookup then read; events for an unregistered type are dropped. Message data becomes a
 * Bundle passed to a module callback, chosen by the configured moduleKey entry, and to the
 * configuration's own callback before any notification is built. Building loads optional images
 * with Glide, attaches a one-shot pending intent to NotificationActivity and posts under an id
 * from an atomic counter.
 */
package com.dalveren.bke.lib.push.core.manager;

import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.dalveren.bke.lib.push.core.R;
import com.dalveren.bke.lib.push.core.activity.NotificationActivity;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IHandleNotificationIntent;
import com.dalveren.bke.lib.push.core.interfaces.IMsgCallback;
import com.dalveren.bke.lib.push.core.interfaces.INotificationService;
import com.dalveren.bke.lib.push.core.interfaces.IPushClient;
import com.dalveren.bke.lib.push.core.model.PushConfig;
import com.dalveren.bke.lib.push.core.model.RemoteMessage;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NotificationIdProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public class PushManager implements INotificationService<RemoteMessage> {
    private static final String TAG = "PushManager";
    private static volatile PushManager sInstance;
    /**
     * Fixed id for tagged notifications, so the tag alone separates them.
     */
    private static final int DEFAULT_NOTIFICATION_ID_WITH_TAG = 0;

    /**
     * the id of the notification currently displayed, If the two IDs
     * are the same, the currently displayed notification will be overwritten
     */
    private final AtomicInteger notificationId = new AtomicInteger(NotificationIdProvider.generateId());
    /**
     * Configurations keyed by push type; the first stored per type stays and later ones for that
     * type are not added.
     */
    private Map<PushType, PushConfig> pushConfigMap = new HashMap<>();
    /**
     * Clients keyed by push type, filled by initPushClient; token and message events for types
     * missing here are ignored.
     */
    private Map<PushType, IPushClient> pushClientMap = new HashMap<>();
    /**
     * Callbacks keyed by the value a message carries under pushConfig.moduleKey; token updates go
     * to every entry.
     */
    private final Map<String, IMsgCallback> moduleMap = new HashMap<>();
    /**
     * system notification manager, created lazily
     */
    private NotificationManager notificationManager;
    /**
     * Configuration of the latest init call or event; overwritten by each, and read by
     * notification building and callback lookup.
     */
    private PushConfig pushConfig;
    private IPushClient pushClient;

    private PushManager() {
    }

    /**
     * Double-checked locking on the volatile field creates one shared instance.
     */
    public static PushManager getInstance() {
        if (sInstance == null) {
            synchronized (PushManager.class) {
                if (sInstance == null) {
                    sInstance = new PushManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Copies each entry as a string extra; a null map gives an empty Bundle, so callers always get
     * a Bundle.
     */
    private Bundle covertToBundle(Map<String, String> data) {
        Bundle bundle = new Bundle();
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }

    /**
     * Fetches the system service once from pushConfig.context; with no configuration it logs and
     * leaves the field null, which callers check.
     */
    private void sureNotificationManager() {
        if (notificationManager == null) {
            if (pushConfig == null || pushConfig.context == null) {
                AdapterCore.getLogHandler().e(TAG, "sureNotificationManager failed: pushConfig or pushConfig.context is null");
                return;
            }
            notificationManager = (NotificationManager) pushConfig.context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * build notification
     *
     * @param notificationIcon url of the image set as large icon
     * @param largeImageUrl    url of the big picture
     * @param title            title
     * @param content          content
     * @param data             extra data
     * @return {@link Notification}
     */
    public Notification buildNotification(String notificationIcon,
                                          String largeImageUrl,
                                          String title,
                                          String content,
                                          Map<String, String> data) {
        // Without a configuration there is no context, icon or colour to build from, so null is
        // returned and onMessageReceived posts nothing.
        if (pushConfig == null || pushConfig.context == null) {
            AdapterCore.getLogHandler().e(TAG, "buildNotification: pushConfig or pushConfig.context is null");
            return null;
        }
        // This call also creates the channel and sets notificationManager, which
        // executeNotification needs.
        NotificationCompat.Builder builder = getStandardNotify(pushConfig.context);
        builder.setContentTitle(title);
        // Text-only messages get BigTextStyle so a long body can expand; when an image URL is
        // given, plain content text is set instead.
        if (TextUtils.isEmpty(notificationIcon) && TextUtils.isEmpty(largeImageUrl)) {
            builder.setStyle(
                    new NotificationCompat.BigTextStyle()
                            .bigText(content)
            );
        } else {
            if (!TextUtils.isEmpty(notificationIcon)) {
                try {
                    // get() blocks the calling thread until Glide finishes; on a load error the
                    // configured error drawable is used, and an exception is logged and the
                    // notification goes out without a large icon.
                    Bitmap smallBitmap = Glide.with(pushConfig.context)
                            .asBitmap()
                            .error(pushConfig.errorSmallImage)
                            .load(notificationIcon)
                            .submit()
                            .get();
                    builder.setLargeIcon(smallBitmap);
                    AdapterCore.getLogHandler().d(TAG, "smallBitmap:" + smallBitmap);
                } catch (ExecutionException | InterruptedException e) {
                    AdapterCore.getLogHandler().e(TAG, "smallImageUrl:" + Log.getStackTraceString(e));
                }
            }
            if (!TextUtils.isEmpty(largeImageUrl)) {
                try {
                    // A loaded picture replaces the style with BigPictureStyle; if this throws,
                    // the notification keeps only its text.
                    Bitmap bigBitmap = Glide.with(pushConfig.context)
                            .asBitmap()
                            .error(pushConfig.errorBigImage)
                            .load(largeImageUrl)
                            .submit()
                            .get();
                    NotificationCompat.BigPictureStyle notificationStyle =
                            new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bigBitmap);
                    // Passing null hides the large icon while the notification is expanded.
                    if (pushConfig.hideLargeIconWhenBigPicture) {
                        notificationStyle.bigLargeIcon((Bitmap) null);
                    }
                    builder.setStyle(notificationStyle);
                    AdapterCore.getLogHandler().d(TAG, "bigBitmap:" + bigBitmap);
                } catch (ExecutionException | InterruptedException e) {
                    AdapterCore.getLogHandler().e(TAG, "bigImageUrl:" + Log.getStackTraceString(e));
                }
            }
            builder.setContentText(content);
        }
        // Each built notification opens NotificationActivity with the message data as extras when
        // tapped.
        builder.setContentIntent(getPendingIntent(data));
        return builder.build();
    }

    /**
     * Tag and id must match the pair given to notify: tagged notifications use id 0, untagged ones
     * their counter value.
     */
    public void cancelNotificationById(String notificationCheckTag, int notificationId) {
        sureNotificationManager();
        if (notificationManager == null) {
            return;
        }
        notificationManager.cancel(notificationCheckTag, notificationId);
    }

    /**
     * execute a notification
     */
    public void executeNotification(Notification notification) {
        // Posts without a tag, so the notification takes the next counter value as its id.
        executeNotification(notification, null);
    }

    /**
     * get getActiveNotifications
     */
    public StatusBarNotification[] getActiveNotifications() {
        // getActiveNotifications exists from API 23; older devices and a missing manager both
        // return null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        sureNotificationManager();
        if (notificationManager != null) {
            return notificationManager.getActiveNotifications();
        } else {
            return null;
        }
    }

    /**
     * Example: with moduleKey "module" and extras holding "module" = "chat", the callback
     * registered under "chat" is returned; no configuration, an empty moduleKey setting or a
     * missing entry gives null.
     */
    public IMsgCallback getCallbackForData(Bundle extras) {
        if (extras == null) {
            return null;
        }
        String moduleKey = null;
        if (pushConfig != null) {
            if (!TextUtils.isEmpty(pushConfig.moduleKey)) {
                moduleKey = extras.getString(pushConfig.moduleKey);
            }
        }
        if (!TextUtils.isEmpty(moduleKey)) {
            return moduleMap.get(moduleKey);
        }
        return null;
    }

    /**
     * Unlike PushClient.getContext, this returns null instead of throwing when nothing is
     * configured.
     */
    public Context getContext() {
        if (pushConfig != null) {
            return pushConfig.context;
        }
        return null;
    }

    public PendingIntent getPendingIntent(Map<String, String> data) {
        // This is the current counter value. executeNotification advances it for every
        // notification, so each one gets a distinct request code; an untagged one also uses it as
        // its id. Example: first n, then n+1.
        int pendingIntentId = notificationId.get();
        // start activity
        Intent notificationIntent = new Intent(pushConfig.context, NotificationActivity.class);
        notificationIntent.setAction("SEABANK_MAIN_ACTIVITY");
        // Message data reaches NotificationActivity as string extras; a null map adds none.
        notificationIntent.putExtras(covertToBundle(data));
        int flagIMU = 0;
        // From API 31 a pending intent must declare its mutability, so it is made immutable there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flagIMU = PendingIntent.FLAG_IMMUTABLE;
        }
        ActivityOptions options = null;
        // makeBasic needs API 23; below it no options bundle is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            options = ActivityOptions.makeBasic();
        }
        // Android 14
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Opts this pending intent into background activity starts, which API 34 no longer
            // grants by default; options is non-null here because API 34 is above 23.
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
        // FLAG_ONE_SHOT lets the intent fire once. Intents differing only in extras count as
        // equal, so the distinct request code keeps one notification from reusing another's
        // pending intent and data.
        return PendingIntent.getActivity(pushConfig.context, pendingIntentId,
                notificationIntent,
                flagIMU | PendingIntent.FLAG_ONE_SHOT,
                options == null ? null : options.toBundle());
    }

    public NotificationCompat.Builder getStandardNotify(Context context) {
        // The channel id comes from a string resource, so every notification built this way shares
        // one channel.
        String channelId = context.getString(R.string.bke_default_notification_channel_id);
        return getStandardNotify(context, channelId);
    }

    /**
     * pass the extras of a notification to the module callback and the configured callback
     */
    public void handleNotification(Bundle extras) {
        AdapterCore.getLogHandler().i(TAG, "handleNotification");
        // Null extras stop before any callback runs.
        if (extras == null) {
            AdapterCore.getLogHandler().e(TAG, "handleNotification extras is null");
            return;
        }
        // The module callback runs first, then the configuration's own callback; either may be
        // absent.
        IMsgCallback callback = getCallbackForData(extras);
        if (callback != null) {
            callback.handleNotification(extras);
        }
        if (pushConfig != null && pushConfig.iMsgCallback != null) {
            pushConfig.iMsgCallback.handleNotification(extras);
        }
    }

    /**
     * pass a notification intent to the configured handler
     */
    public void handleNotificationIntent(Intent data) {
        AdapterCore.getLogHandler().i(TAG, "handleNotificationIntent");
        // Without a configuration or a configured handler the intent is dropped.
        if (pushConfig != null) {
            IHandleNotificationIntent notificationIntent = pushConfig.iHandleNotificationIntent;
            if (notificationIntent != null) {
                notificationIntent.handlePnIntent(data);
            }
        }
    }

    public void initPushClient(IPushClient pushClient) {
        // The current client and configuration are replaced on every non-null call, even when the
        // type is already mapped; the map keeps only the first client per type.
        this.pushClient = pushClient;
        if (pushClient != null) {
            this.pushConfig = pushClient.getPushConfig();
            if (this.pushClientMap.containsKey(pushClient.getPushType())) {
                return;
            }
            this.pushClientMap.put(pushClient.getPushType(), pushClient);
        }
    }

    public void initPushConfig(PushConfig pushConfig) {
        // Becomes the current configuration even when its type is already mapped.
        this.pushConfig = pushConfig;
        if (pushConfig != null) {
            if (this.pushConfigMap.containsKey(pushConfig.pushType)) {
                return;
            }
            this.pushConfigMap.put(pushConfig.pushType, pushConfig);
        }
    }

    @Override
    public void onNewToken(String s, PushType pushType) {
        AdapterCore.getLogHandler().i(TAG, "onNewToken");
        // A token for a type with no registered client is dropped before reaching any callback.
        IPushClient pushClient = this.pushClientMap.get(pushType);
        if (pushClient == null) {
            AdapterCore.getLogHandler().d(TAG, "pushClient is null for " + pushType);
            return;
        } else {
            this.pushConfig = pushClient.getPushConfig();
        }
        for (Map.Entry<String, IMsgCallback> entry : moduleMap.entrySet()) {
            // registerPushCallback accepts a null callback under a non-empty key, so such entries
            // are skipped.
            if (null == entry.getValue()) {
                continue;
            }
            entry.getValue().onNewToken(s);
        }
        // The configuration's callback gets the token after all module callbacks.
        if (pushConfig != null && pushConfig.iMsgCallback != null) {
            pushConfig.iMsgCallback.onNewToken(s);
        }
    }

    public void registerPushCallback(String moduleKey, IMsgCallback callback) {
        // Empty keys are ignored; reusing a key replaces the earlier callback.
        if (!TextUtils.isEmpty(moduleKey)) {
            moduleMap.put(moduleKey, callback);
        }
    }

    public void unRegisterNotificationCallback(String moduleKey) {
        if (!TextUtils.isEmpty(moduleKey)) {
            moduleMap.remove(moduleKey);
        }
    }

    public void executeNotification(Notification notification, String notificationCheckTag) {
        AdapterCore.getLogHandler().i(TAG, "executeNotification");
        // The manager is set by getStandardNotify or sureNotificationManager; before either runs,
        // nothing is posted.
        if (notificationManager == null) {
            return;
        }
        // Every call advances the counter so each pending intent gets its own request code.
        // Untagged calls use the value as id (example: n, n+1, n+2); tagged ones all get 0.
        int nextId = this.notificationId.getAndIncrement();
        int notificationId = TextUtils.isEmpty(notificationCheckTag) ? nextId
                : DEFAULT_NOTIFICATION_ID_WITH_TAG;
        // Android identifies a notification by tag and id together, so posting replaces an active
        // one with the same pair: a second message tagged "promo" replaces the first.
        notificationManager.notify(notificationCheckTag, notificationId, notification);
    }

    /**
     * handle a received push message: dispatch its data and show its notification
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage, PushType pushType) {
        AdapterCore.getLogHandler().i(TAG, "onMessageReceived");
        // Both are needed to find the client and its configuration.
        if (remoteMessage == null || pushType == null) {
            AdapterCore.getLogHandler().e(TAG, "remoteMessage is null or pushType is null!");
            return;
        }
        // Taking this client's configuration makes it current for getCallbackForData and
        // getPendingIntent below.
        IPushClient pushClient = pushClientMap.get(pushType);
        if (pushClient == null) {
            AdapterCore.getLogHandler().d(TAG, "pushClient is null for " + pushType);
            return;
        } else {
            pushConfig = pushClient.getPushConfig();
        }
        if (pushConfig == null) {
            AdapterCore.getLogHandler().e(TAG, "pushConfig is null");
            return;
        }
        // Skip AppsFlyer Uninstall Tracking notifications
        Map<String, String> data = remoteMessage.getData();
        if (data.containsKey("af-uinstall-tracking")) {
            AdapterCore.getLogHandler().w(TAG, "this is a push notifications for uninstall measurement (AppsFlyer), contain key:af-uinstall-tracking");
            return;
        }
        Bundle extra;
        // Callbacks get the data whether or not the message has a notification part or ends up
        // shown.
        extra = covertToBundle(data);
        IMsgCallback callBack = getCallbackForData(extra);
        if (callBack != null) {
            callBack.handleData(extra);
        }
        if (pushConfig.iMsgCallback != null) {
            pushConfig.iMsgCallback.handleData(extra);
        }
        // Data-only messages end here, after the callbacks.
        if (remoteMessage.getNotification() == null) {
            AdapterCore.getLogHandler().i(TAG, "remoteMessage getNotification is null");
            return;
        }
        // Only the configuration's callback can stop display; module callbacks are not asked.
        if (pushConfig.iMsgCallback != null) {
            if (!pushConfig.iMsgCallback.needShowNotification(extra)) {
                return;
            }
        }
        // A notification is shown only if it has a title or a body; one of them is enough.
        if (TextUtils.isEmpty(remoteMessage.getNotification().getTitle())
                && TextUtils.isEmpty(remoteMessage.getNotification().getBody())) {
            AdapterCore.getLogHandler().i(TAG, "Blocked this notification, notification title and body are empty!");
            return;
        }
        String imageUrl;
        // Converted to text for loading, or left null so no big picture is attempted.
        if (remoteMessage.getNotification().getImageUrl() == null) {
            imageUrl = null;
        } else {
            imageUrl = remoteMessage.getNotification().getImageUrl().toString();
        }
        // The icon string is loaded as the large-icon image, and the data map becomes the extras
        // of the tap intent.
        Notification build = buildNotification(remoteMessage.getNotification().getIcon(),
                imageUrl,
                remoteMessage.getNotification().getTitle(),
                remoteMessage.getNotification().getBody(),
                remoteMessage.getData());
        if (build != null) {
            executeNotification(build, remoteMessage.getNotification().getTag());
        }
    }

    public NotificationCompat.Builder getStandardNotify(Context context, String channelId) {
        // Initializes the manager from the given context if nothing earlier did, so posting works
        // after any build.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Small icon and accent colour come from pushConfig, which must be set before this call.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(pushConfig.pushSmallIcon)
                .setColor(pushConfig.pushAccentColor)
                .setChannelId(channelId)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // From API 26 a notification needs a channel; creating one whose id already exists is
        // allowed, so calling this for each notification keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "BKE-Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        return builder;
    }
}
