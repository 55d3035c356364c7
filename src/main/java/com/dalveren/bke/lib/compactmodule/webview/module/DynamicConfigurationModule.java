/*
 * Answers the getDynamicConfiguration bridge call by looking up one key in two cached JSON
 * configurations and returning its string value. onBridgeCalled takes the decoded request and asks
 * getConfig for a JSONObject holding at most that key. It then copies the value into the response.
 * A response is sent whether or not a value was found, and also when the request itself is null.
 * getConfig reads cached config 0 before cached config 1, so a value from the first wins and the
 * second only fills in a missing key.
 */
package com.dalveren.bke.lib.compactmodule.webview.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseBridgeModule;
import com.dalveren.react_lib.core.ConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicConfigurationModule extends
        BaseBridgeModule<DynamicConfigurationInfo, DynamicConfigurationResponse> {

    private static final String TAG = "DynamicConfigurationModule";
    private static final String MODULE_NAME = "getDynamicConfiguration";

    /**
     * Returns an empty object for a null or empty key, otherwise at most one entry; e.g. high
     * {"a":"1"} and default {"a":"2","b":"3"} give {"a":"1"} for a, {"b":"3"} for b and {} for c.
     */
    private JSONObject getConfig(String key) {
        JSONObject result = new JSONObject();
        if (TextUtils.isEmpty(key)) {
            return result;
        }

        // Both cached strings are read up front; a null or empty string makes that source
        // contribute nothing.
        String highJson = ConfigManager.getInstance().getCachedConfig(0);
        String defaultJson = ConfigManager.getInstance().getCachedConfig(1);
        // Each source has its own try, so a malformed first config is logged and the second one is
        // still consulted.
        try {
            JSONObject configHigh = !TextUtils.isEmpty(highJson) ? new JSONObject(highJson) : null;
            if (configHigh != null && !TextUtils.isEmpty(highJson)) {
                String value = configHigh.optString(key);
                // optString yields "" for a missing key, and empty values are skipped so the
                // default config can still supply the key.
                if (!TextUtils.isEmpty(value)) {
                    result.put(key, value);
                }
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e(TAG, "high config json exception", e);
        }

        // Runs after the high config; a non-empty default value is used only when the high
        // config put no value for the same key.
        try {
            JSONObject configDefault = !TextUtils.isEmpty(defaultJson) ? new JSONObject(defaultJson) : null;

            if (configDefault != null && !TextUtils.isEmpty(defaultJson)) {
                String value = configDefault.optString(key);
                if (!TextUtils.isEmpty(value) && !result.has(key)) {
                    result.put(key, value);
                }
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e(TAG, "default config json exception", e);
        }
        return result;
    }

    @Override
    public void onBridgeCalled(DynamicConfigurationInfo dynamicConfigurationInfo) {
        DynamicConfigurationResponse dynamicConfigurationResponse = new DynamicConfigurationResponse();
        if (null == dynamicConfigurationInfo) {
            sendResponse(dynamicConfigurationResponse);
            return;
        }
        AdapterCore.getLogHandler().d(TAG,
                "getConfigureWithKey:" + dynamicConfigurationInfo.key);

        // Only string values are ever put into this object, which is why the cast below matches
        // what getConfig stores.
        JSONObject json = getConfig(dynamicConfigurationInfo.key);
        try {
            // get throws JSONException when getConfig found no value, so config stays null and the
            // catch only logs.
            dynamicConfigurationResponse.config = (String) json.get(dynamicConfigurationInfo.key);
            AdapterCore.getLogHandler().i(TAG,
                    "dynamicConfigurationResponse.config:" + dynamicConfigurationResponse.config);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e(TAG, "Json exception error:" + e);
        }

        sendResponse(dynamicConfigurationResponse);
    }

    /**
     * Hands the base class the request and response types this module works with.
     */
    public DynamicConfigurationModule(Context context) {
        super(context, DynamicConfigurationInfo.class, DynamicConfigurationResponse.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }
}
