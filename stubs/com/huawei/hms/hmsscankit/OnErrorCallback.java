/* Stand-in for HMS Scan Kit's scan error callback (com.huawei.hms:scan, not served). */
package com.huawei.hms.hmsscankit;

public interface OnErrorCallback {
    void onError(int errorCode);
}
