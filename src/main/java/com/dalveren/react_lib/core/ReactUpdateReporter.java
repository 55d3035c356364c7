/*
 * Sends hot-update telemetry for the React bundle to two report endpoints, and keeps the last seen
 * versions in the default MMKV store so that reports fire only on changes. Callers share one
 * instance through getInstance, and every report reads the enabled flag and releaseId set on it.
 * checkVersionChangeAsync and reportUserReactAsync hand their work to a worker thread. There,
 * stored values are compared with current ones and rewritten, and a report body is posted through
 * ApiClient2. Responses are only logged, and nothing flows back to the caller.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.react.util.VersionUtil;
import com.tencent.mmkv.MMKV;

public class ReactUpdateReporter {

    public static final String TAG = "ReactUpdateReportManager";
    public static final String HOT_UPDATE_REPORT_PATH = "/app-infra/statistic/v1/report/hotUpdate";
    public static final String USER_REPORT_PATH = "/app-infra/statistic/v1/report/user";

    public static String appId = AppIdCodec.decode("1473896579");

    /**
     * Set to true in the constructor. When false, reportReactEvent returns before building a body,
     * while reportUserReact still updates its stored key but skips the post.
     */
    public boolean enabled;
    public String releaseId;

    /**
     * Holder idiom: the JVM creates INSTANCE only when this nested class is first loaded, so the
     * singleton is lazily created without explicit locking.
     */
    public static class InstanceHolder {
        public static final ReactUpdateReporter INSTANCE = new ReactUpdateReporter();

        public static ReactUpdateReporter getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static ReactUpdateReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    public ReactUpdateReporter() {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    /**
     * Puts "0." before the absolute value of the current hot-update framework version, so a value
     * of -12 or 12 both give "0.12".
     */
    public final String getRnFrameworkVersion() {
        return "0." + Math.abs(ReactUpdateManager.get().getCurrentHotUpdateRnFrameworkVersion());
    }

    public void checkVersionChangeAsync() {
        ThreadUtils2.runOnWorker(this::checkVersionChange);
    }

    /**
     * Compares the getChannel value and the newest main-bundle version with the copies saved on
     * the previous run, then saves the current ones. The report fires only when the channel value
     * is unchanged, a React version was saved before, and VersionUtil.versionCompare accepts the
     * saved and current versions in that order. On a first run the saved React version is empty,
     * so nothing is reported.
     */
    private void checkVersionChange() {
        MMKV kv = StorageManager2.getInstance().getDefaultMmkv();
        String currentAppVersion = AppProxy.getInstance().getChannel();
        String currentReactVersion = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
        String savedAppVersion = kv.getString("CurrentAppVersion", "");
        String savedReactVersion = kv.getString("CurrentReactVersion", "");
        if (savedAppVersion.equals(currentAppVersion) &&
                !TextUtils.isEmpty(savedReactVersion) &&
                VersionUtil.versionCompare(savedReactVersion, currentReactVersion)) {
            getInstance().reportReactEvent(48, "", getAppVersionTag());
        }
        if (!savedReactVersion.equals(currentReactVersion)) {
            kv.putString("CurrentReactVersion", currentReactVersion);
        }
        if (!savedAppVersion.equals(currentAppVersion)) {
            kv.putString("CurrentAppVersion", currentAppVersion);
        }
    }

    /**
     * Has the same "0." plus absolute value shape as getRnFrameworkVersion, but is built from
     * ReactApi's version. checkVersionChange passes it as the frameworkVersion.
     */
    public String getAppVersionTag() {
        return "0." + Math.abs(ReactApi.getInstance().getVersion());
    }

    public void reportUserReactAsync(String userToken, String configVersion) {
        ThreadUtils2.runOnWorker(() -> reportUserReact(userToken, configVersion));
    }

    public void reportEvent(int event) {
        reportReactEvent(event, "");
    }

    public void reportReactEvent(int event, String errorMsg) {
        reportReactEvent(event, errorMsg, getRnFrameworkVersion());
    }

    /**
     * The other report overloads end here. The event goes into the body as status, and the user id
     * comes from the user handler rather than from a token.
     */
    public void reportReactEvent(int event, String errorMsg, String frameworkVersion) {
        if (!isEnabled()) {
            AdapterCore.getLogHandler().d(TAG, "don't need report");
            return;
        }

        AdapterCore.getLogHandler().d(TAG, "reportReactEvent: " + event + " " + errorMsg);

        FrameworkInfoResponse frameworkInfo = new FrameworkInfoResponse();
        frameworkInfo.appId = appId;
        frameworkInfo.errorMsg = errorMsg;
        frameworkInfo.status = event;
        frameworkInfo.encryptUid = AdapterCore.getUserHandler().getUserId();
        frameworkInfo.releaseId = releaseId;
        frameworkInfo.frameworkVersion = frameworkVersion;
        frameworkInfo.bankingRnFrameworkEnable = FeatureGate.getStatus();

        AdapterCore.getLogHandler().d(TAG, "releaseId: " + releaseId + ", encryptUid " + frameworkInfo.encryptUid);

        ApiClient2.post(ApiUrlBuilder.build(HOT_UPDATE_REPORT_PATH), frameworkInfo)
                .subscribe(new BaseRespV2Observer<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        AdapterCore.getLogHandler().d(TAG, "reportReactEvent onSuccess");
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        AdapterCore.getLogHandler().e(TAG, "reportReactEvent onError");
                    }
                });
    }

    /**
     * Sends at most one user report per pair of user id and React version. The two are joined as
     * uid_version (u1 and 1.2.3 give u1_1.2.3) and compared with the last stored pair. The new
     * pair is stored before the enabled check, so a pair first seen while reporting is disabled is
     * not reported after re-enabling.
     */
    private void reportUserReact(String userToken, String configVersion) {
        AdapterCore.getLogHandler().d(TAG, "check if reportUserReactUsage");

        MMKV kv = StorageManager2.getInstance().getDefaultMmkv();
        String userId = TokenUtil.getUidFromToken(userToken);
        String rnVersion = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(rnVersion)) {
            AdapterCore.getLogHandler().e(TAG, "uid or rnVersion is empty " + userId + ", " + rnVersion);
            return;
        }

        String userReactConfig = userId + "_" + rnVersion;
        AdapterCore.getLogHandler().d(TAG, "userReactConfig: " + userReactConfig);

        boolean needReport = false;
        if (!userReactConfig.equals(kv.getString("UserReactConfig", ""))) {
            needReport = true;
            kv.putString("UserReactConfig", userReactConfig);
        }
        if (needReport && isEnabled()) {
            AdapterCore.getLogHandler().d(TAG, "reportUserReactUsage");
            AppConfig4 appConfig = new AppConfig4();
            appConfig.configVersion = configVersion;
            appConfig.appId = appId;
            ApiClient2.post(ApiUrlBuilder.build(USER_REPORT_PATH), appConfig)
                    .subscribe(new UserReportObserver(this));
        }
    }
}
