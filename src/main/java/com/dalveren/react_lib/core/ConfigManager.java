/*
 * Process-wide singleton that fetches, merges, caches and publishes two tiers of remote
 * configuration, high and default. A fetch moves off the main thread if needed and requests the
 * tier through DynamicConfig. On success it merges the new JSON into the tier's last known JSON on
 * an io thread, parses the result into the class given to setConfigClasses, saves it through
 * cacheInterface and updates the in-memory fields. Listeners and the optional callback then run on
 * the main thread. initConfig fills the same fields from the cache, so setConfigClasses should be
 * called before initConfig or any fetch.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.config.net.DynamicConfig;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    public interface ConfigCallback {
        void onSuccess();

        void onFailed();
    }

    public static final String TAG = "ConfigManager";
    /**
     * Any configType other than TYPE_HIGH is fetched, cached and stored as the default tier, so
     * for example 5 behaves like TYPE_DEFAULT.
     */
    public static final int TYPE_HIGH = 0;
    public static final int TYPE_DEFAULT = 1;
    public static final String HIGH_PREFIX = "config_high_";
    /**
     * Prefix of the per-user cache key built by getDefaultConfigKey.
     */
    public static final String DEFAULT_PREFIX = "config_default_";
    public BaseConfigResp highConfig;
    public BaseConfigResp defaultConfig;
    /**
     * Last known JSON for each tier; until initConfig or a fetch fills it, handleNewResult passes
     * this empty string to JsonMerger as the old data.
     */
    public String defaultConfigJson = "";
    public String highConfigJson = "";
    /**
     * Gson target classes for the high and default tiers, set by setConfigClasses.
     */
    public Class<?> highConfigRespClass, defaultConfigRespClass;
    /**
     * Created lazily by cacheInterface.createCacheKey on the first cache read or save, then reused
     * for every later get, put and remove.
     */
    public Object cacheKey;
    /**
     * Replaceable through setCacheInterface; if it is null, reads return an empty string and saves
     * and clears only log an error.
     */
    public ConfigCache cacheInterface = new DefaultConfigCache();
    public static volatile ConfigManager instance;

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock mean
     * only one instance is created when several threads call this at once.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Listeners keyed by name; registering a second listener under the same name replaces the
     * first.
     */
    public final Map<String, ConfigListener> listeners = Collections.synchronizedMap(new HashMap<>());

    public String getHighConfigJson() {
        return highConfigJson;
    }

    public String getDefaultConfigJson() {
        return defaultConfigJson;
    }

    public BaseConfigResp getHighConfig() {
        return highConfig;
    }

    public BaseConfigResp getDefaultConfig() {
        return defaultConfig;
    }

    public Class<?> getHighConfigRespClass() {
        return highConfigRespClass;
    }

    public Class<?> getDefaultConfigRespClass() {
        return defaultConfigRespClass;
    }

    /**
     * These setters return this so setup calls can be chained; URLs, app id, phone and retry count
     * are handed to DynamicConfig rather than kept here.
     */
    public ConfigManager setUrls(@NonNull String highConfigUrl, @NonNull String defaultConfigUrl) {
        DynamicConfig.setConfigUrls(highConfigUrl, defaultConfigUrl);
        return this;
    }

    public ConfigManager setConfigClasses(Class<?> highConfigRespClass, Class<?> defaultConfigRespClass) {
        this.highConfigRespClass = highConfigRespClass;
        this.defaultConfigRespClass = defaultConfigRespClass;
        return this;
    }

    public ConfigManager setAppId(@NonNull String appId) {
        DynamicConfig.setAppId(appId);
        return this;
    }

    /**
     * The existing cacheKey is kept, so after a swap the new cache is addressed with the key
     * created by the previous one, if any.
     */
    public <T, K> void setCacheInterface(ConfigCache<T, K> cacheInterface) {
        this.cacheInterface  = cacheInterface;
    }

    public void setEncPhone(String phone) {
        DynamicConfig.setEncPhone(phone);
    }

    public void setCount(int count) {
        DynamicConfig.setRetryCount(count);
    }

    /**
     * App fetches use DynamicConfig's requestHighConfig or requestDefaultConfig, while user
     * fetches use the Sync variants; both paths end in parseConfig.
     */
    public void fetchAppConfig(int configType) {
        fetchAppConfigWithCallback(configType, null);
    }

    public void fetchAppConfigWithCallback(int configType, ConfigCallback callback) {
        fetchConfig(configType, callback, true);
    }

    public void fetchUserConfig(int configType) {
        fetchUserConfigWithCallback(configType, null);
    }

    public void fetchUserConfigWithCallback(int configType, ConfigCallback callback) {
        fetchConfig(configType, callback, false);
    }

    /**
     * On the main thread the request is posted to a worker through ThreadUtils2; on any other
     * thread requestConfig runs directly on the caller's thread.
     */
    public final void fetchConfig(int configType, ConfigCallback callback, boolean isAppConfig) {
        if (ThreadUtils2.isMainThread()) {
            ThreadUtils2.runOnWorker(() -> {
                fetchConfigInternal(configType, callback, isAppConfig);
            });
        } else {
            requestConfig(configType, callback, isAppConfig);
        }
    }

    private void fetchConfigInternal(int configType, ConfigCallback callback, boolean isAppConfig) {
        requestConfig(configType, callback, isAppConfig);
    }

    @WorkerThread
    public final void requestConfig(int configType, ConfigCallback callback, boolean isAppConfig) {
        // The label only appears in log messages.
        String type = configType == TYPE_HIGH ? "getHighConfig" : "getDefaultConfig";
        BaseRespV2Observer observer = new BaseRespV2Observer<String>() {
            @Override
            public void onError(String errorCode, String msg) {
                AdapterCore.getLogHandler().e(TAG, type + " onError(" + errorCode + ", msg:" + msg + ")");
                // A failed request skips parsing entirely, so the tier's fields and cache keep
                // their previous values.
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onSuccess(String data) {
                AdapterCore.getLogHandler().d(TAG, type + " onSuccess:" + data);
                // The type is normalised to TYPE_HIGH or TYPE_DEFAULT here, so handleNewResult
                // only ever sees those two values from this path.
                ConfigManager.parseConfig(ConfigManager.this, data, configType == TYPE_HIGH ? TYPE_HIGH : TYPE_DEFAULT, callback);
            }
        };
        if (isAppConfig) {
            (configType == TYPE_HIGH ? DynamicConfig.requestHighConfig() : DynamicConfig.requestDefaultConfig()).subscribe(observer);
        } else {
            (configType == TYPE_HIGH ? DynamicConfig.requestHighConfigSync() : DynamicConfig.requestDefaultConfigSync()).subscribe(observer);
        }
    }

    /**
     * Loads the cached JSON for one tier and parses it. The JSON field is overwritten with
     * whatever the cache returns, even when empty, but the parsed object only when that value is
     * non-empty, so an empty cache leaves the earlier parsed object in place. Parse errors are
     * logged, and listeners are notified in every case.
     */
    public void initConfig(int configType) {
        AdapterCore.getLogHandler().d(TAG, "initConfig:" + configType);
        try {
            if (configType == TYPE_HIGH) {
                highConfigJson = getCachedConfig(TYPE_HIGH);
                if (!TextUtils.isEmpty(highConfigJson)) {
                    AdapterCore.getLogHandler().v(TAG, "getHighConfig:" + highConfigJson);
                    highConfig = (BaseConfigResp) GsonUtils.jsonToObject(highConfigJson, highConfigRespClass);
                }
            } else {
                defaultConfigJson = getCachedConfig(TYPE_DEFAULT);
                if (!TextUtils.isEmpty(defaultConfigJson)) {
                    AdapterCore.getLogHandler().v(TAG, "getDefaultConfig:" + defaultConfigJson);
                    defaultConfig = (BaseConfigResp) GsonUtils.jsonToObject(defaultConfigJson, defaultConfigRespClass);
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "initConfig error", e);
        }
        notifyListeners(configType);
    }

    /**
     * Reads the tier's entry through cacheInterface under the shared cacheKey, creating that key
     * on first use, and casts it to String; with no cache interface it returns an empty string.
     */
    public String getCachedConfig(int type) {
        if (cacheInterface == null) {
            AdapterCore.getLogHandler().e(TAG, "cacheInterface is null");
            return "";
        }
        if (cacheKey == null) {
            cacheKey = cacheInterface.createCacheKey();
        }
        String value = null;
        if (type == TYPE_HIGH) {
            value = (String)cacheInterface.get(cacheKey, getHighConfigKey());
        } else {
            value = (String)cacheInterface.get(cacheKey, getDefaultConfigKey());
        }
        return value;
    }

    /**
     * Static bridge used by the anonymous observer in requestConfig to reach parseConfigJson.
     */
    public static void parseConfig(ConfigManager manager, String data, int type, ConfigCallback callback) {
        manager.parseConfigJson(data, type, callback);
    }

    /**
     * The Disposable from subscribe is not kept, hence the lint suppression, so a running parse
     * cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public final void parseConfigJson(String data, int type, ConfigCallback callback) {
        // handleNewResult runs on an io thread and onConfigResult on the main thread, so listeners
        // and callbacks from a fetch are called on the main thread.
        Single.just(data)
            .flatMap(s -> handleNewResult(type, s))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(s -> onConfigResult(type, callback, s));
    }

    /**
     * Merges the new JSON into the tier's last known JSON and parses the result; the cache is
     * written only after parsing returns without throwing. If merging or parsing throws, the old
     * JSON is returned and nothing in memory changes. If parsing returns null, the merged JSON is
     * saved and returned but the in-memory fields stay as they were.
     */
    private SingleSource<String> handleNewResult(int type, String s) throws Exception {
        AdapterCore.getLogHandler().d(TAG, String.format("type %s new result onSuccess: %s", type, s));
        final String oldData = type == TYPE_HIGH ? highConfigJson : defaultConfigJson;
        String data = oldData;
        BaseConfigResp currentConfig = null;
        try {
            String merged = JsonMerger.mergeJson(oldData, s);
            if (type == TYPE_HIGH) {
                currentConfig = (BaseConfigResp) GsonUtils.jsonToObject(merged, highConfigRespClass);
            } else if (type == TYPE_DEFAULT) {
                currentConfig = (BaseConfigResp) GsonUtils.jsonToObject(merged, defaultConfigRespClass);
            }
            AdapterCore.getLogHandler().d(TAG, String.format("type %s, new result after: %s", type, merged));
            saveConfig(type, merged);
            data = merged;
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "parsing json %s failed! not merged:" + e, s);
        }
        AdapterCore.getLogHandler().d(TAG, String.format("type %s, the final result %s", type, data));
        // The in-memory tier is replaced only when parsing produced an object.
        if (currentConfig != null) {
            if (type == TYPE_HIGH) {
                highConfigJson = data;
                highConfig = currentConfig;
            } else if (type == TYPE_DEFAULT) {
                defaultConfigJson = data;
                defaultConfig = currentConfig;
            }
        }
        
        return Single.just(data);
    }

    /**
     * Listeners hear about a result only when the final JSON is non-empty, but the callback gets
     * onSuccess regardless; for example, a first fetch whose merge fails returns the empty
     * starting JSON, so only the callback runs.
     */
    private void onConfigResult(int type, ConfigCallback callback, String s) throws Exception {
        if (!TextUtils.isEmpty(s)) {
            notifyListeners(type);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The map is copied under its own lock, since a synchronized map must be locked by hand for
     * iteration; each key is then looked up again in the live map, so a listener removed after the
     * copy is skipped.
     */
    public void notifyListeners(int type) {
        if (!listeners.isEmpty()) {
            Map<String, ConfigListener> snapshot;
            synchronized (listeners) {
                snapshot = new HashMap<>(listeners);
            }
            for (String key : snapshot.keySet()) {
                ConfigListener listener = listeners.get(key);
                AdapterCore.getLogHandler().d(TAG, "notifyListener:" + key + "   type:" + type);
                if (listener != null) {
                    listener.newConfigRefresh(type);
                }
            }
        }
    }

    /**
     * A null listener is ignored.
     */
    public void addListener(String name, ConfigListener listener) {
        if (listener != null) {
            AdapterCore.getLogHandler().d(TAG, "addListener:" + name);
            listeners.put(name, listener);
        }
    }

    public void removeListener(String name) {
        AdapterCore.getLogHandler().d(TAG, "removeListener:" + name);
        listeners.remove(name);
    }

    /**
     * Resets both tiers in memory; cached entries are removed only when a cache key already
     * exists, and the default entry removed is the one for the user signed in at call time.
     */
    public void clearConfig() {
        AdapterCore.getLogHandler().v(TAG, "deleteConfig when change env");
        highConfig = null;
        defaultConfig = null;
        highConfigJson = "";
        defaultConfigJson = "";
        if (cacheInterface == null){
            AdapterCore.getLogHandler().e(TAG, "cacheInterface is null");
            return;
        }
        if (cacheKey == null) {
            return;
        }
        cacheInterface.remove(cacheKey, getHighConfigKey());
        cacheInterface.remove(cacheKey, getDefaultConfigKey());
    }

    /**
     * Only the parsed default object is dropped; defaultConfigJson and the cached entry remain, so
     * the next default fetch still merges onto the old JSON.
     */
    public void clearDefaultConfig() {
        if (defaultConfig != null) {
            AdapterCore.getLogHandler().v(TAG, "delete default config when logout");
            defaultConfig = null;
        }
    }

    /**
     * Writes the tier's JSON under the shared cacheKey, creating the key first if no earlier read
     * has done so.
     */
    public void saveConfig(int type, String data) {
        if (cacheInterface == null){
            AdapterCore.getLogHandler().e(TAG, "cacheInterface is null");
            return;
        }
        if (cacheKey == null) {
            cacheKey = cacheInterface.createCacheKey();
        }
        if (type == TYPE_HIGH) {
            AdapterCore.getLogHandler().d(TAG, "TYPE_HIGH setconfig:" + getHighConfigKey() + "   " + data);
            cacheInterface.put(cacheKey, getHighConfigKey(), data);
        } else {
            AdapterCore.getLogHandler().d(TAG, "TYPE_DEFAULT setconfig:" + getDefaultConfigKey() + "   " + data);
            cacheInterface.put(cacheKey, getDefaultConfigKey(), data);
        }
    }

    public final String getDefaultConfigKey() {
        // Default config is cached per user, e.g. user id "42" gives the key "config_default_42".
        return DEFAULT_PREFIX + getCurrentUserId();
    }

    public final String getHighConfigKey() {
        // The high tier uses one fixed key shared by all users.
        return "config_high_config";
    }

    public final String getCurrentUserId() {
        return AdapterCore.getUserHandler().getUserId();
    }
}
