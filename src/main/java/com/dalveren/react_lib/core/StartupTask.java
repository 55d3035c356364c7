/*
 * Startup task that, when run, logs its tag, derives an app id from the app's version code, stores
 * that id as the AES key and then initializes the security SDK.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

public class StartupTask extends AbstractEventListener {
    /**
     * Both tags are computed once at class load by NativeCipher.applyKey from the stored strings
     * and keys.
     */
    public static final String TAG = NativeCipher.applyKey("3E1B1E0324101403041E010E2316061C", "wuwwwuwvv");
    public static final String SECONDARY_TAG = NativeCipher.applyKey("3F191F0326131500041F030F2314051D", "vwvwuvvuv");

    public StartupTask() {
        super(NativeCipher.applyKey("3C191E0124121600051C030E2116041E", "uwwuwwuuw"), true);
    }

    @Override
    public void execute(String args) {
        Logger4.info(TAG, TAG);

        initAppKey();
        // This runs only after initAppKey returns, so its throw on a missing version code stops
        // execution before the SDK is initialized.
        SecurityHelper.sharedInstance().initSecuritySdk();
    }

    public final void initAppKey() {
        int versionCode = VersionUtils.getVersionCode(AppProxy.getInstance().getApplication(), true);
        // A version code of -1 counts as failure here, and startup aborts with an exception.
        if (versionCode == -1) {
            throw new RuntimeException(NativeCipher.applyKey("311A04151F13121E1B105502185605130714141E561606075A57051B101704135704121C190602161A1B561612161C1859", "wuvwvwvwu"));
        }
        // The code is passed as decimal text, so 120 becomes "120".
        String appId = AppIdCodec.encode(versionCode + "");

        // On a null or empty result no key is set; an error is logged and a user event is recorded
        // instead.
        if (TextUtils.isEmpty(appId)) {
            Logger4.error(TAG, NativeCipher.applyKey("321B16040C070323021E19065812121913041601103710044543403C100C5612120356131A05010F551612051D120C54", "wuuvuwwvv"));
            String event = NativeCipher.applyKey("171305281D130F2A1304041905", "vvvwvvvuv");
            XLogFlushHelper.logUserEvent(event);
        } else {
            BkeKeyManager.getInstance().setAesKey(appId);

        }
    }
}
