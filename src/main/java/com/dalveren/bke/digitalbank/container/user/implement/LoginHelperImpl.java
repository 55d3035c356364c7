/*
 * Keeps APM monitoring tagged with the logged-in user. On loginSuccess the id is taken from the
 * IUserManager service, not from the userId argument. It is written into the Apm params when
 * monitoring is enabled and into the event tracker's AppInfo when APM is enabled.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import com.dalveren.apm.core.Apm;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApmConfig;
import com.dalveren.react_lib.core.ApmEventTrackerManager;
import com.dalveren.react_lib.core.ApmParams;
import com.dalveren.react_lib.core.ReportConfig;
import com.dalveren.react_lib.core.LoginCallbackService;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ServiceLocator2;

public class LoginHelperImpl implements LoginCallbackService {

    private static final String TAG = NativeCipher.applyKey("3A18121E183D13190513053C1A0619", "vwuwvuvuu");

    private void updateApmUserId(String userId) {
        // Any Throwable is caught and logged, so a failure to tag APM never propagates into the
        // login callback.
        try {
            if (ApmConfig.getInstance().isMonitorEnabled()) {
                ApmParams params = Apm.INSTANCE.params();
                // Each target is skipped when its object is null. The two enable checks are
                // independent, so either, both or neither target may be updated.
                if (params != null) {
                    params.setUserId(userId);
                }
            }
            if (ApmConfig.getInstance().isApmEnabled()) {
                ReportConfig.AppInfo appInfo = ApmEventTrackerManager.getInstance().getAppInfo();
                if (appInfo != null) {
                    appInfo.setUserId(userId);
                }
            }
        } catch (Throwable e) {
            AdapterCore.getLogHandler().e("LoginHelperImpl", "updateApmUserId error", e);
        }
    }

    @Override
    public void loginSuccess(String userId) {
        String finalUserId = ServiceLocator2.getInstance().getService(IUserManager.class).getUserId();
        updateApmUserId(finalUserId);
    }

}
