/*
 * Resolves configuration values by key from two cached JSON configs and tells the React Native
 * side which keys changed. getConfigureWithKey reads the level-0 cache first and falls back to
 * level 1 only when the key is absent or empty there. setConfigureKeys stores the key list that
 * sendUpdateMessageToRn later forwards through SendReactEvent. The single instance comes from a
 * lazily initialised holder class.
 */
package com.dalveren.bke.digitalbank.rn.util;

import android.text.TextUtils;

import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicConfigManager {
    private static final String TAG = NativeCipher.applyKey("320E1B161B1F15341A18111C1023021F1B06", "vwuwvvvwu");
    /**
     * The flag is static, so it is shared at class level, and it is read and written through the
     * singleton's accessors.
     */
    private static boolean isPullDynamicConfig = false;
    private ArrayList<String> configureKeys = new ArrayList<>();

    public String getConfigureWithKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            String defLevelConfig = ConfigManager.getInstance().getCachedConfig(0);
            String highLevelConfig = ConfigManager.getInstance().getCachedConfig(1);
            // Both lookups share one try block, so a JSON parse failure in the level-0 config also
            // skips the level-1 lookup.
            try {
                if (!TextUtils.isEmpty(defLevelConfig)) {
                    JSONObject defJson = new JSONObject(defLevelConfig);
                    String defResult = defJson.optString(key);
                    if (!TextUtils.isEmpty(defResult)) {
                        return defResult;
                    }
                }
                if (!TextUtils.isEmpty(highLevelConfig)) {
                    JSONObject highDefJson = new JSONObject(highLevelConfig);
                    String highDefjsonResult = highDefJson.optString(key);
                    if (!TextUtils.isEmpty(highDefjsonResult)) {
                        return highDefjsonResult;
                    }
                }
            } catch (JSONException e) {
                Logger4.error(TAG, NativeCipher.applyKey("111002361A18111F11030713221C021F3D130F551F0655021F041901554C55", "vuvuuvwvv"), e);
            }
        }
        // An empty key, a key missing from both configs, and a parse error all end here with this
        // fixed string from NativeCipher.applyKey.
        return NativeCipher.applyKey("0D0A", "vwvwwvuuu");
    }

    public void sendUpdateMessageToRn() {
        // Does nothing until setConfigureKeys supplies a non-empty list. The field holds the
        // caller's own list object, so later changes made by the caller are what gets sent.
        if (!configureKeys.isEmpty()) {
            Logger4.info(TAG, NativeCipher.applyKey("05121B112305131701133A1006051410132119251B5508", "vwuuvuwvu"));
            SendReactEvent.sendDynamicConfigUpdate(configureKeys);
        }
    }

    private DynamicConfigManager() {

    }

    public static DynamicConfigManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation thread-safe.
     */
    public static class SingletonHolder {
        private static final DynamicConfigManager instance = new DynamicConfigManager();

        private SingletonHolder() {
        }
    }


    public boolean getIsPullDynamicConfig() {
        return isPullDynamicConfig;
    }

    public void setIsPullDynamicConfig(boolean isPullDynamicConfig) {
        DynamicConfigManager.isPullDynamicConfig = isPullDynamicConfig;
    }

    public void setConfigureKeys(ArrayList<String> configureKeys) {
        this.configureKeys = configureKeys;
    }
}
