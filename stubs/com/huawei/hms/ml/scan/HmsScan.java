/* Stand-in for HMS Scan Kit's scan result (com.huawei.hms:scan, not served): the decoded text. */
package com.huawei.hms.ml.scan;

public class HmsScan {
    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
