/*
 * Declares a lookup that returns the BusinessEncryptInfo for a business id.
 */
package com.dalveren.bke.biz.base.rn.module.net;

public interface IBizReactNativeNetModule {

    BusinessEncryptInfo getBusinessEncryptInfo(String businessId);
}
