// Stand-in for the second push vendor's HuaweiApiAvailability (vendor SDK, not served here). The
// vendor's mobile services are not installed on this host, so the check answers the SDK's
// "service missing" code (1).
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    public static final int SERVICE_MISSING = 1;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
