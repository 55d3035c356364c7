/*
 * Looks up the BusinessEncryptInfo for a business key through the NetEncryptHelper singleton's
 * getBusinessEncryptInfo.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.base.rn.module.net.BusinessEncryptInfo;
import com.dalveren.bke.biz.base.rn.module.net.IBizReactNativeNetModule;
import com.dalveren.bke.biz.base.rn.module.net.NetEncryptHelper;

public final class EncryptInfoHelper {

    public static BusinessEncryptInfo getEncryptInfo(IBizReactNativeNetModule bizReactNativeNetModule,String bizKey){
        return NetEncryptHelper.getInstance().getBusinessEncryptInfo(bizKey);
    }
}
