package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.lib.config.net.DynamicConfig;

/**
 * The device fingerprint (dfp) from the security slot. Requests that need it wait: requestDfp
 * fetches it off the main thread (with DynamicConfig's retries) and calls back on the main thread
 * once one is there.
 */
public class DfpManager {
    private static final String TAG = "DfpManager";

    public interface DfpCallback {
        void getDfpSuccess();
    }

    public boolean hasDfp() {
        return !TextUtils.isEmpty(AdapterCore.getSecurityAdapterHandler().describe(true, false));
    }

    public void requestDfp(final DfpCallback callback) {
        ThreadUtils2.executeDefault(() -> {
            String dfp = DynamicConfig.fetchDfpWithRetry();
            if (TextUtils.isEmpty(dfp)) {
                AdapterCore.getLogHandler().w(TAG, "no dfp after the retries");
            } else if (callback != null) {
                ThreadUtils2.runOnMain(callback::getDfpSuccess);
            }
        });
    }
}
