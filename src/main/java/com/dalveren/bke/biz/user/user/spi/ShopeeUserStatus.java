package com.dalveren.bke.biz.user.user.spi;

/**
 * Account status of the partner-platform user the SDK reports (SdkUserInfo).
 */
public enum ShopeeUserStatus {
    NORMAL,
    FROZEN,
    BANNED,
    DELETED
}
