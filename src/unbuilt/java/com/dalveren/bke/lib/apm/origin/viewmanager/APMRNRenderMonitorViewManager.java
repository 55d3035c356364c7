/*
 * Exposes APMRNRenderView to React Native as APMmdapRNRenderMonitorView, mapping the interactive,
 * lcpTime, navigationStart and pagePath props onto the view. It handles one command by integer id.
 * getCommandsMap publishes reportExtraPerformanceData as id 0, and receiveCommand calls the view
 * directly, with the first argument as the data string. No delegate is involved.
 */
package com.dalveren.bke.lib.apm.origin.viewmanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.bke.lib.apm.rn.APMRNRenderView;
import com.dalveren.react_lib.core.AdapterCore;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name = APMRNRenderMonitorViewManager.REACT_CLASS)
public class APMRNRenderMonitorViewManager extends ViewGroupManager<APMRNRenderView> {
    private static final String TAG = APMRNRenderMonitorViewManager.class.getSimpleName();
    public static final String REACT_CLASS = "APMmdapRNRenderMonitorView";

    @ReactProp(name = "interactive")
    public void setInteractive(APMRNRenderView view, boolean interactive) {
        view.setInteractive(interactive);
    }

    @ReactProp(name = "lcpTime")
    public void setLcpTime(APMRNRenderView view, double lcpTime) {
        view.setLcpTime(lcpTime);
    }

    @ReactProp(name = "navigationStart")
    public void setNavigationStart(APMRNRenderView view, double navigationStart) {
        // The cast truncates toward zero, so 1234.9 is logged and stored as 1234.
        long name = (long) navigationStart;
        AdapterCore.getLogHandler().debug(TAG, "---setNavigationStart--- " + name);
        view.setNavigationStart((long) navigationStart);
    }

    @ReactProp(name = "pagePath")
    public void setPagePath(APMRNRenderView view, String pagePath) {
        AdapterCore.getLogHandler().debug(TAG, "---setPagePath--- " + pagePath);
        view.setPagePath(pagePath);
    }

    @NonNull
    @Override
    public APMRNRenderView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new APMRNRenderView(reactContext);
    }

    /**
     * The name and the id must stay paired; the switch in receiveCommand matches on the id alone.
     */
    private static final String METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA = "reportExtraPerformanceData";

    private static final int METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA_INDEX = 0;

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // A new map is built on each call and holds the single pair reportExtraPerformanceData ->
        // 0.
        Map<String, Integer> map = new HashMap<>();
        map.put(METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA, METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA_INDEX);
        return map;
    }

    @Override
    public void receiveCommand(APMRNRenderView root, int commandId, ReadableArray args) {
        switch (commandId) {
            case METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA_INDEX:
                // This expects args to be non-null and to hold the data string at index 0; any
                // further entries are ignored.
                root.reportExtraPerformanceData(args.getString(0));
                // The return keeps a handled command out of the warning branch.
                return;
            default:
                AdapterCore.getLogHandler().warn(TAG, "Unexpected value: " + commandId);
        }
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
