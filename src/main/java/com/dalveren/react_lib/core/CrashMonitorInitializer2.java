/*
 * Wires crash and ANR reporting when execute runs. It registers reportCrash as the XCrashHelper
 * callback and gives the launcher crash capture a callback that uploads logs for a reported start
 * and end time. When the high config is a HighConfigResp, it copies that config's launch crash
 * duration and maximum crash count into the capture. It then registers two values with
 * ActivityHelper and turns on the Apm crash monitor if the overall crash/ANR switch is on.
 */
package com.dalveren.react_lib.core;

import com.dalveren.apm.core.Apm;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;

public class CrashMonitorInitializer2 extends AbstractEventListener {
    public static final String TAG = NativeCipher.applyKey("3E181E013B14031F0112350514061D3B19102317041E", "wvwuuuwvw");
    public static final String SECONDARY_TAG = NativeCipher.applyKey("3F1B1E023B16031C0013360517061F3B1A112214041D", "vuwvuwwuv");

    /**
     * Every call is logged as a warning, but only native crashes reach the log handler: code 0
     * sends native_crash and code 1 sends anr_crash; other codes, non-native crashes and e add
     * nothing more.
     */
    public static void reportCrash(boolean native_crash, int anr_or_crash, Throwable e) {
        Logger4.warn(TAG, NativeCipher.applyKey("1F1406350516041D3512131A04125752065B575006", "wuuvwwwuw"), native_crash , anr_or_crash);
        if (native_crash) {
            if (anr_or_crash == 0) {
                AdapterCore.getLogHandler().logMessage("native_crash");
            } else if (anr_or_crash == 1) {
                AdapterCore.getLogHandler().logMessage("anr_crash");
            }
        }
    }

    @Override
    public void execute(String env) {
        XCrashHelper.registerCallback((native_crash, anr_or_crash, e) -> reportCrash(native_crash, anr_or_crash, e));
        LauncherCrashCapture.getInstance().reportCrashInfo(new LauncherCrashCapture.ReportRangeCallback() {
            @Override
            public void onReport(long startTime, long endTime) {
                LogUploadManager.uploadLogsInternal(NativeCipher.applyKey("1C14001429140516061E", "vuvuvwwwu"), startTime, endTime, false);
            }
        });
        BaseConfigResp temp = ConfigManager.getInstance().getHighConfig();
        // The instanceof check skips the limit setup when the config is null or some other
        // BaseConfigResp subtype.
        if (temp instanceof HighConfigResp) {
            final HighConfigResp config = (HighConfigResp) temp;
            final HighConfigResp.BankingLaunchConfig launchConfig = config.bankingLaunchConfig;
            LauncherCrashCapture.getInstance().setCrashCountDuration(launchConfig.launchCrashDuration);
            LauncherCrashCapture.getInstance().setCrashCountMax(launchConfig.launchMaxCrashCount);
        }
        ActivityHelper.register(NativeCipher.applyKey("58101F1B100659373D32", "wvvwuuvuv"));
        ActivityHelper.register(NativeCipher.applyKey("59131C1B1004590D1B1912", "vuuwuwvuw"));
        // The monitor is only ever switched on here, so a disabled flag leaves Apm crash
        // monitoring in whatever state it already had.
        if(ApmConfig.getInstance().isOverallCrashAnrMonitorEnabled()){
            Apm.INSTANCE.crash().setEnabled(true);
        }
    }

    public CrashMonitorInitializer2() {
        super(NativeCipher.applyKey("3F191C013814011F0013340714051D3919112216061E", "vwuuvuuvv"), true);
    }
}
