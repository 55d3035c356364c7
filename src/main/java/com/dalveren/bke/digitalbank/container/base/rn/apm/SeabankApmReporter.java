/*
 * Gates and dispatches APM reports for each ApmScene. A static concurrent map holds the remaining
 * report count for each scene, filled by setReportTimes and lowered by reduceTimes.
 * handleApmReportByScene reports only when the APM SDK is enabled, the high-config report rate is
 * not 0, and the scene has at least one count left. It then routes RN_BLOCK to the SDK's React
 * block report and NATIVE_BLOCK to the native handler, without lowering the count itself.
 * rateJudge gives a random yes or no from a rate.
 */
package com.dalveren.bke.digitalbank.container.base.rn.apm;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ApmSdkManager;

import java.util.concurrent.ConcurrentHashMap;

public class SeabankApmReporter {

    private static final String TAG =
            StringDecoder.applyKey("26131615141B1D3406182412071A07021004", "uvwwuuvuv");

    public static final float DEFAULT_REPORT_RATE = 0.5f;
    public static final float DEFAULT_OPEN_RATE = -0.1f;
    public static final int DEFAULT_COUNT = 10;
    public static final String NATIVE_BLOCK_DATA =
            StringDecoder.applyKey("16181307181C132A1816021E03122A1B1411281301101901", "wvwuwuwuv");


    /**
     * A scene with no entry counts as having no reports left; setReportTimes(int) fills both
     * scenes at once.
     */
    private static final ConcurrentHashMap<ApmScene, Integer> sReportTimeMap = new ConcurrentHashMap<>();


    /**
     * True only for a count of 1 or more; example: after setReportTimes(1) a check passes, and
     * after one reduceTimes the count is 0 and checks fail.
     */
    private static boolean checkReportTime(ApmScene type) {
        boolean mapExists = sReportTimeMap.containsKey(type) && sReportTimeMap.get(type) != null;

        if (mapExists) {
            Integer times = sReportTimeMap.get(type);
            return times != null && times >= 1;
        }

        return false;
    }

    public static void handleApmReportByScene(ApmScene reportType) {
        if (reportType == null) {
            return;
        }

        Logger4.logInfo(TAG, StringDecoder.applyKey("1F161913191236051B251207180703350C25141219129ACBED", "wwwwuwwuv")
                + reportType.getName());

        // The cast expects a HighConfigResp; a null config skips the rate check.
        HighConfigResp highConfig = (HighConfigResp) ConfigManager.getInstance().getHighConfig();

        if (!ApmSdkManager.getInstance().isEnabled()) {
            Logger4.logWarn(TAG, StringDecoder.applyKey("3B121705571D140556181902551E1B1C02131258", "vvvuwuuvv"));
            return;
        }

        // Only an exact 0 rate stops here; any other value goes on to the count check.
        if (highConfig != null && 0 == highConfig.banking_mdap_config.mdap_monitor_report_rate) {
            Logger4.logWarn(TAG, StringDecoder.applyKey("3B111706560510071804015604170310571E05554658", "vuvvvwuww"));
            return;
        }

        if (!checkReportTime(reportType)) {
            Logger4.logWarn(TAG, StringDecoder.applyKey("27100618040356021F1810055714121A1901554458", "uuvwvwvvv"));
            return;
        }

        // Any other scene passes the checks above but does nothing here.
        switch (reportType) {
            case RN_BLOCK:
                handleJSApmReport();
                break;
            case NATIVE_BLOCK:
                handleNativeApmReport();
                break;
            default:
                break;
        }
    }

    //随机打点概率
    public static boolean rateJudge(float rate) {
        // Returns true with probability about rate for rates in [0, 1), and false for rates below
        // 0 or at 1 and above; example: 0.5 gives true on roughly half the calls, since
        // Math.random is in [0, 1).
        Logger4.logInfo(TAG, StringDecoder.applyKey("051702133F001212124D", "wvvvuuvuw")
                + rate);

        if (rate < 0) {
            return false;
        }

        if (rate >= 1) {
            return false;
        }

        return Math.random() <= rate;
    }


    // region 打点次数

    public static void setReportTimes(int count) {

        Logger4.logInfo(TAG, StringDecoder.applyKey("051301251305180503221F1812054F", "vvuwvuwww")
                + count);

        setReportTimes(ApmScene.RN_BLOCK, count);
        setReportTimes(ApmScene.NATIVE_BLOCK, count);

    }

    /**
     * Overwrites any remaining count for the scene; ConcurrentHashMap throws on a null key.
     */
    public static void setReportTimes(final ApmScene apmType, int count) {
        sReportTimeMap.put(apmType, count);
    }




    // Decrements the remaining report count of the scene, if one is set
    public static void reduceTimes(ApmScene apmType) {
        // Does nothing for a scene with no count; example: a stored 3 becomes 2.
        if (!sReportTimeMap.containsKey(apmType)) {
            return;
        }
        Integer oldTimes = sReportTimeMap.get(apmType);
        if (oldTimes == null) {
            return;
        }

        sReportTimeMap.replace(apmType, oldTimes - 1);
    }

    // endregion


    private static void handleJSApmReport() {
        // Passes ReactSDK's current React instance manager to the APM SDK for its React block
        // report.
        ApmSdkManager.getInstance().reportReactBlock(ReactSDK.get().getReactInstanceManager());
    }

    private static void handleNativeApmReport() {
    }

}
