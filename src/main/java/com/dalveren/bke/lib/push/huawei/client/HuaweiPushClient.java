/*
 * Huawei Mobile Services implementation of IPushClient. init stores the context and, in the
 * two-argument form, the PushConfig. getPushToken delegates to getHuaWeiToken. When HMS is
 * available, that method asks HmsInstanceId for a token, using the configured app id and the HCM
 * scope. register and unRegister only log.
 */
package com.dalveren.bke.lib.push.huawei.client;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IPushClient;
import com.dalveren.bke.lib.push.core.model.PushConfig;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;

public class HuaweiPushClient implements IPushClient {

    private static final String TAG = "HuaweiPushClient";

    private Context mContext;

    private PushConfig mPushConfig;


    @Override
    public String getPushToken() {
        AdapterCore.getLogHandler().d(TAG, "getPushToken");
        return getHuaWeiToken();
    }

    /**
     * Returns null when HMS is unavailable or when the token request throws ApiException; both
     * cases are logged as errors and not rethrown.
     */
    public String getHuaWeiToken() {
        String appId = "";

        String token = null;
        // Both the availability check and the token request use the context from AppProxy, not
        // mContext.
        if (isHuaweiMobileServicesAvailable(AppProxy.getInstance().getContext())) {
            // Requires that the two-argument init has set mPushConfig. A null or empty appId falls
            // back to the placeholder id, for example an unset config yields "YOUR_HUAWEI_APP_ID".
            if(TextUtils.isEmpty(mPushConfig.appId)) {
                appId = "YOUR_HUAWEI_APP_ID";
            }else{
                appId = mPushConfig.appId;
            }


            try {
                // "HCM" is passed as the token scope together with the resolved app id.
                token = HmsInstanceId.getInstance(AppProxy.getInstance().getContext()).getToken(appId, "HCM");
            } catch (ApiException e) {
                AdapterCore.getLogHandler().e(TAG, "get huawei token failed, " + e.getMessage());
            }
        }else{
            AdapterCore.getLogHandler().e(TAG, "hms service is not available");
        }
        return token;
    }

    @Override
    public String getPlatformName() {
        AdapterCore.getLogHandler().d(TAG, "getPlatformName");
        return "Huawei";
    }

    @Override
    public PushConfig getPushConfig() {
        return mPushConfig;
    }

    @Override
    public PushType getPushType() {
        return PushType.Huawei;
    }

    @Override
    public void init(Context context) {
        AdapterCore.getLogHandler().d(TAG, "init");
        mContext = context;
    }

    @Override
    public void init(Context context, PushConfig pushConfig) {
        AdapterCore.getLogHandler().d(TAG, "init with pushConfig");
        mContext = context;
        mPushConfig = pushConfig;

    }

    private boolean isHuaweiMobileServicesAvailable(Context context) {
        // Only a result of 0 counts as available; any other status code makes token fetching skip
        // to the error log.
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
                == 0;
    }

    @Override
    public void register() {
        AdapterCore.getLogHandler().d(TAG, "register");

    }

    @Override
    public void unRegister() {
        AdapterCore.getLogHandler().d(TAG, "unRegister");

    }


}
