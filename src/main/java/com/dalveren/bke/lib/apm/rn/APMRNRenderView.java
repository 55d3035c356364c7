/*
 * Collects timing props for a React Native page and reports interactive cost, LCP cost and extra
 * data through Apm's reactPage reporter, tied to the current top Activity. pagePath and
 * navigationStartTime are shared state set by their own setters. Every report needs a non-null top
 * activity and a non-empty pagePath, and both cost reports also need a nonzero
 * navigationStartTime. A report goes out only if pagePath and navigationStart were set before
 * interactive or lcpTime arrives.
 */
package com.dalveren.bke.lib.apm.rn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.dalveren.apm.core.Apm;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.LoginToHomePageTracker;

public class APMRNRenderView extends LinearLayout {
    public static final String logTag = APMRNRenderView.class.getSimpleName();
    /**
     * 0 means unset, and both cost reports are skipped while it is 0.
     */
    public long navigationStartTime;
    /**
     * Starts empty, so the isEmpty checks block reports until setPagePath runs; a null stored
     * later is also treated as empty.
     */
    public String pagePath = "";

    public APMRNRenderView(Context context) {
        super(context);
    }

    public void setInteractive(boolean interactive) {
        AdapterCore.getLogHandler().debug(logTag, "---setInteractive--- " + interactive);
        // Reports are tied to whichever activity is on top at call time, not to this view's own
        // context.
        Activity activity = AppManager.getInstance().getTopActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().error(logTag, "setInteractive, activity can not be null!");
            return;
        }
        if (TextUtils.isEmpty(pagePath)) {
            AdapterCore.getLogHandler().debug(logTag, "---setInteractive--- pagePath is empty, not report interactiveCost");
            return;
        }

        // This step comes before the navigationStart check, so the login-to-home report still goes
        // out when navigationStartTime is 0. Clearing pending first means later true values skip
        // it.
        if (interactive && LoginToHomePageTracker.INSTANCE.isPending()) {
            LoginToHomePageTracker.INSTANCE.setPending(false);
            Apm.INSTANCE.reactPage().reportLoginToHomeInteractive(activity, pagePath, System.currentTimeMillis());
            AdapterCore.getLogHandler().debug(logTag, "---setInteractive--- onLoginToHomePageInteractiveEnd, page path = " + pagePath);
        }
        if (navigationStartTime == 0) {
            AdapterCore.getLogHandler().debug(logTag, "---setInteractive--- navigationStart timestamp is invalid, not report interactiveCost");
            return;
        }
        if (interactive) {
            // The cost is the current time minus the stored start, so a start of 1000 and a
            // current time of 2500 give 1500.
            double interactiveCost = System.currentTimeMillis() - navigationStartTime;
            Apm.INSTANCE.reactPage().reportInteractiveCost(activity, pagePath, (long) interactiveCost);
            AdapterCore.getLogHandler().debug(logTag, "---setInteractive--- interactiveCost = " + interactiveCost);
        } else {
            AdapterCore.getLogHandler().debug(logTag, "---setInteractive--- interactive is false, not report interactiveCost");
        }
    }

    public void setLcpTime(double lcpTime) {
        AdapterCore.getLogHandler().debug(logTag, "---setLcpOffset--- " + (long) lcpTime);
        Activity activity = AppManager.getInstance().getTopActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().error(logTag, "setLcpTime, activity can not be null!");
            return;
        }
        // An lcpTime of exactly 0 counts as not available and is checked before pagePath and
        // navigationStart.
        if (lcpTime == 0) {
            AdapterCore.getLogHandler().debug(logTag, "---setLcpOffset--- lcpOffset is 0, not report lcpCost");
            return;
        }
        if (TextUtils.isEmpty(pagePath)) {
            AdapterCore.getLogHandler().debug(logTag, "---setLcpOffset--- pagePath is empty, not report lcpCost");
            return;
        }
        if (navigationStartTime == 0) {
            AdapterCore.getLogHandler().debug(logTag, "---setLcpOffset--- navigationStart timestamp is invalid, not report lcpCost");
            return;
        }
        // lcpTime is on the same timeline as navigationStartTime and is truncated before
        // subtracting, so 1500.7 with a start of 1000 gives 500.
        long lcpCost = (long) lcpTime - navigationStartTime;
        Apm.INSTANCE.reactPage().reportLcpCost(activity, pagePath, lcpCost);
        AdapterCore.getLogHandler().debug(logTag, "---setLcpOffset---  lcpCost = " + lcpCost);
    }

    public void setNavigationStart(long navigationStartTime) {
        // Only stores the value; setting 0 here turns off both cost reports.
        this.navigationStartTime = navigationStartTime;
        AdapterCore.getLogHandler().debug(logTag, "---setNavigationStart--- onLoginToHomePageInteractiveEnd, page path = " + pagePath
                + "NavigationStartTime = " + navigationStartTime);
    }

    public void reportExtraPerformanceData(String data) {
        Activity activity = AppManager.getInstance().getTopActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().error(logTag, "reportExtraPerformanceData, activity can not be null!");
            return;
        }
        // Null data is dropped with an info log, while an empty string still passes on to
        // reportExtraData.
        if (data == null) {
            AdapterCore.getLogHandler().info(logTag, "reportExtraPerformanceData, data is null, report abort");
            return;
        }
        if (TextUtils.isEmpty(pagePath)) {
            AdapterCore.getLogHandler().debug(
                    logTag,
                    "reportExtraPerformanceData: page path can not be null, report rn performance extra data failed");
            return;
        }

        Apm.INSTANCE.reactPage().reportExtraData(activity, pagePath, data);
        AdapterCore.getLogHandler().debug(logTag, "reportExtraPerformanceData: " + data);
    }

    public long getNavigationStart() {
        return navigationStartTime;
    }

    public String getPagePath() {
        return pagePath;
    }

    /**
     * No validation is done; a null or empty path blocks every report in this class.
     */
    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }
}
