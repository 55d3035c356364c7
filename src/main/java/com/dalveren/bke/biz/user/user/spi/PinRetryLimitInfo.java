package com.dalveren.bke.biz.user.user.spi;

/**
 * How many PIN verifications the server still allows.
 */
public class PinRetryLimitInfo {
    public int remainVerifyLimit;

    public int getRemainVerifyLimit() {
        return remainVerifyLimit;
    }
}
