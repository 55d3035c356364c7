/*
 * Keeps the EnvConfig in use in a static field and reads or writes persisted configs through an
 * EnvConfigHolder callback. getInstance builds the singleton with double-checked locking on the
 * volatile instance field. Until setCallback is called, loadFromDisk and saveConfig only log and
 * isConfigChanged returns false. Every shown read and write of currentConfig happens under the
 * instance lock.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.env.EnvConfig;

public class EnvManager {

    public static final String TAG = EnvManager.class.getSimpleName();
    public static volatile EnvManager instance;
    public EnvConfigHolder callback;
    public static volatile EnvConfig currentConfig = new EnvConfig();

    public static EnvManager getInstance() {
        if (instance == null) {
            synchronized (EnvManager.class) {
                if (instance == null) {
                    instance = new EnvManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null config from the callback leaves the current config in place.
     */
    public void loadFromDisk() {
        if (callback == null) {
            AdapterCore.getLogHandler().w(TAG, "You need init EnvManageCallback to read from disk");
            return;
        }
        synchronized (this) {
            EnvConfig envConfig = callback.getEnvConfig();
            if (envConfig == null) {
                return;
            }
            currentConfig = envConfig;
        }
    }

    /**
     * With a callback the config is always persisted, but it becomes the one in use only when
     * setInUse is true.
     */
    public void saveConfig(EnvConfig config, boolean setInUse) {
        if (config == null) {
            AdapterCore.getLogHandler().w(TAG, "you can't write null Config");
            return;
        }
        synchronized (this) {
            if (callback != null) {
                callback.setEnvConfig(config);
                if (setInUse) {
                    currentConfig = config;
                }
            } else {
                AdapterCore.getLogHandler().w(TAG, "You need init EnvManageCallback Firstly");
            }
        }
    }

    public EnvConfig getConfig() {
        synchronized (this) {
            return currentConfig.copy();
        }
    }

    // Returns true if the stored or the given config differs from the one in use
    public boolean isConfigChanged(EnvConfig newConfig) {
        // A missing callback or argument means no change, while a null stored or current config
        // counts as a change.
        if (callback == null || newConfig == null) {
            return false;
        }

        synchronized (this) {
            EnvConfig tmpCurrent = currentConfig;
            EnvConfig tmpConfig = callback.getEnvConfig();
            if (tmpCurrent == null || tmpConfig == null) {
                return true;
            }

            if (!tmpCurrent.isSame(tmpConfig)) {
                return true;
            }

            return (!tmpCurrent.isSame(newConfig));
        }
    }

    public void reload() {
        loadFromDisk();
    }

    public void setCallback(EnvConfigHolder callback) {
        this.callback = callback;
    }

    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    public static final String ENV_CONFIG_KEY = "envConfig";
}
