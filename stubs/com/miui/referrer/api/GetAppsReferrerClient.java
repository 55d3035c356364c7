// Stands in for the Xiaomi GetApps install-referrer client (homereferrer, not served): no GetApps store here, so the connection reports the service unavailable.
package com.miui.referrer.api;

import android.content.Context;

public class GetAppsReferrerClient {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Builder newBuilder(Context context) { return new Builder(); }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() { return new GetAppsReferrerClient(); }
    }

    public void startConnection(GetAppsReferrerStateListener listener) { listener.onGetAppsReferrerSetupFinished(1); }

    public boolean isReady() { return false; }

    public void endConnection() { }

    public GetAppsReferrerDetails getInstallReferrer() { throw new IllegalStateException("not connected"); }
}
