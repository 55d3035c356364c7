/*
 * Picks and loads the provider client for a configuration by reflection, then forwards each push
 * operation to it. init(Context, PushConfig) maps the configuration's push type to a fully
 * qualified class name, instantiates that class and initializes it with the configuration. It then
 * registers the client with PushManager, which routes later token and message events by type. The
 * singleton holds one current delegate, so each such init call replaces the client the getters and
 * register calls use.
 */
package com.dalveren.bke.lib.push.core.manager;

import android.content.Context;

import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IPushClient;
import com.dalveren.bke.lib.push.core.model.PushConfig;
import com.dalveren.react_lib.core.AdapterCore;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PushClient implements IPushClient {
    private static final String TAG = "PushClient";

    private Context mContext;
    /**
     * Delegate set by the most recent init(Context, PushConfig); it is null before that call or
     * when loading failed, and the forwarding methods then throw NullPointerException.
     */
    private IPushClient mIPushClient;
    private PushType mPushType;

    private static volatile PushClient sInstance;

    /**
     * Rebuilt on every call; insertion order fixes the lookup order, Google before Huawei, and
     * keys are enum constant names.
     */
    private LinkedHashMap<String, String> getAllSupportPushPlatform() {
        LinkedHashMap<String, String> platformMap = new LinkedHashMap<>();
        platformMap.put(PushType.Google.toString(), "com.dalveren.bke.lib.push.google.client.GooglePushClient");
        platformMap.put(PushType.Huawei.toString(), "com.dalveren.bke.lib.push.huawei.client.HuaweiPushClient");
        return platformMap;
    }

    private PushClient() {
    }

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads without locking on every call.
     */
    public static PushClient getInstance() {
        if (sInstance == null) {
            synchronized (PushClient.class) {
                if (sInstance == null) {
                    sInstance = new PushClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * Scans the name-to-class map for the entry whose key matches pushType ignoring case and
     * instantiates that class; pushType must be non-null.
     */
    private IPushClient getPushClient(PushType pushType) {
        Set<Map.Entry<String, String>> platformEntry = getAllSupportPushPlatform().entrySet();
        Iterator json = platformEntry.iterator();
        IPushClient iPushClient = null;
        String key;
        String value;
        while (json.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) json.next();
            key = entry.getKey();
            value = entry.getValue();
            // Each non-matching entry logs a warning: a Huawei lookup logs once for the Google
            // entry, then matches the second.
            if (!key.equalsIgnoreCase(pushType.toString())) {
                AdapterCore.getLogHandler().w(TAG, "not current pushType!continue");
                continue;
            }
            try {
                Class<?> clazz = Class.forName(value);
                // getInterfaces lists only interfaces the class itself declares, so IPushClient
                // inherited through a superclass is rejected.
                List<Class<?>> interfaceList = Arrays.asList(clazz.getInterfaces());
                if (interfaceList.contains(IPushClient.class)) {
                    // Needs an accessible no-argument constructor; otherwise the error is logged
                    // below and null is returned.
                    iPushClient = (IPushClient) clazz.newInstance();
                    break;
                } else {
                    throw new IllegalArgumentException(value + "is not implements " + IPushClient.class.getName());
                }
            } catch (ClassNotFoundException e) {
                // A class that cannot be loaded reaches the caller of init as
                // IllegalArgumentException.
                throw new IllegalArgumentException("can not find class " + value);
            } catch (InstantiationException e) {
                AdapterCore.getLogHandler().e(TAG, "choosePushPlatform catch InstantiationException: " + e.getMessage());
            } catch (IllegalAccessException e) {
                AdapterCore.getLogHandler().e(TAG, "choosePushPlatform catch IllegalAccessException: " + e.getMessage());
            }
        }
        return iPushClient;
    }

    /**
     * Throws rather than returning null when no init has stored a context.
     */
    public Context getContext() {
        if (mContext == null) {
            throw new ExceptionInInitializerError("please init push first!");
        }
        return mContext;
    }

    @Override
    public void init(Context context) {
        // Stores only the context; no delegate is chosen.
        this.mContext = context;
    }

    @Override
    public void init(Context context, PushConfig pushConfig) {
        this.mContext = context;
        this.mPushType = pushConfig.pushType;
        this.mIPushClient = getPushClient(mPushType);
        if (this.mIPushClient != null) {
            this.mIPushClient.init(mContext, pushConfig);
            // Registration lets PushManager find this client when events arrive for its push type.
            PushManager.getInstance().initPushClient(mIPushClient);
        }
    }

    @Override
    public String getPlatformName() {
        return mIPushClient.getPlatformName();
    }

    @Override
    public PushConfig getPushConfig() {
        return mIPushClient.getPushConfig();
    }

    @Override
    public String getPushToken() {
        return mIPushClient.getPushToken();
    }

    @Override
    public PushType getPushType() {
        return mIPushClient.getPushType();
    }

    @Override
    public void register() {
        mIPushClient.register();
    }

    @Override
    public void unRegister() {
        mIPushClient.unRegister();
    }
}
