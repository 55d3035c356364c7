// Stand-in for the second push vendor's HmsInstanceId (vendor SDK, not served here). The token
// comes from the vendor's push server, which cannot be reached here, so getToken() fails the way
// the SDK does when its service is missing.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(1, "push service not available");
    }
}
