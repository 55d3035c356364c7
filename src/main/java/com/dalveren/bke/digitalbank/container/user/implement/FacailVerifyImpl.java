/*
 * Supplies the facial verification flow, through IFacailVerify, with its host settings. Aurora
 * timeouts and update flags come from UserConfig, and activity, fallback, attempt and permission
 * handling are delegated to FacialVerifyDefaults. The upload-success flag is read from the high
 * config. No state is kept here, so each call reads its source afresh.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.app.Activity;

import com.dalveren.bke.biz.user.rn.helper.CommonBizHelper;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyHelper;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.container.user.config.VersionUtil;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.FacialVerifyDefaults;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.Token;

public class FacailVerifyImpl implements IFacailVerify {
    private static final String TAG = NativeCipher.applyKey("301416161F1A2110051F130C3E1B061B", "vuuwvvwuw");


    @Override
    public Activity getCurrentActivity() {
        return FacialVerifyDefaults.getActivity(this);
    }

    @Override
    public long getAuroraConnectTimeoutMillis() {
        return UserConfig.getAuroraConnectTimeoutMillis();
    }

    @Override
    public long getAuroraReadTimeoutMillis() {
        return UserConfig.getAuroraReadTimeoutMillis();
    }

    @Override
    public long getAuroraWriteTimeoutMillis() {
        return UserConfig.getAuroraWriteTimeoutMillis();
    }

    @Override
    public boolean isUseOtherTranslation() {
        return FacialVerifyDefaults.isFallbackRequired(this);
    }

    @Override
    public int facialType() {
        // The facial type is whatever FacialVerifyDefaults.getAttemptLimit gives for this
        // instance, not a separate setting.
        return FacialVerifyDefaults.getAttemptLimit(this);
    }

    @Override
    public void loggedForgotPassword(final Activity activity) {
        // ThreadUtils2.runOnMain is used so both the helper call and the warning run through it
        // rather than directly on the caller's thread.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Only a BaseActivity can be handed to forgotPasswordPostLogin. Any other
                // activity, including null, is just logged as a warning with the activity
                // appended.
                if (activity instanceof BaseActivity) {
                    CommonBizHelper.forgotPasswordPostLogin((BaseActivity) activity, NativeCipher.applyKey("160705", "wwuuuwuvv"));
                } else {
                    AdapterCore.getLogHandler().w("FacailVerifyImpl", NativeCipher.applyKey("16000504101901571716011E001C030C571F0655191901572612171714191D3414011E001C010E4C55", "uuwvuwuwv") + activity);
                }
            }
        });
    }

    @Override
    public void checkConfig() {
        // When VersionUtil's check invokes the callback, a Token carrying 10 is posted on
        // EventBus2.
        VersionUtil.checkConfig(() -> EventBus2.getInstance().post(new Token<>(10)));
    }

    @Override
    public boolean isNeedUploadALCPhotos() {
        // Returns true on every call, with no config lookup.
        return true;
    }

    @Override
    public boolean isUpdateFacialModel() {
        return UserConfig.isUpdateFacialModel();
    }

    @Override
    public boolean isUploadAuroraZipSuccess() {
        // Falls back to false when the high config is not a HighConfigResp, which includes a null
        // config.
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (highConfig instanceof HighConfigResp) {
            return ((HighConfigResp) highConfig).banking_log_config.isUploadAuroraZipSuccess;
        }
        return false;
    }

    @Override
    public boolean requestPermissions(Activity activity, String[] permissions, DBFacialVerifyHelper dbFacialVerifyHelper) {
        return FacialVerifyDefaults.handlePermissions(this, activity, permissions, dbFacialVerifyHelper);
    }

    @Override
    public String getRegion() {
        // The region is a fixed value from NativeCipher.applyKey, not read from config.
        return NativeCipher.applyKey("3C31", "uuvwvwwuv");
    }
}
