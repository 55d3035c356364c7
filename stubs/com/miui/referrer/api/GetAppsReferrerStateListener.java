// Stands in for the Xiaomi GetApps install-referrer listener (homereferrer, not served).
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
