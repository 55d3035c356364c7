/*
 * Exposes a native container view to React Native that carries render-timing props into an
 * APMRNRenderView. It also relays one imperative command from JavaScript to that view. Props are
 * forwarded to the view as they arrive, and the reportExtraPerformanceData command is routed by
 * the integer id published in getCommandsMap.
 */
package com.dalveren.bke.lib.apm.rn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.react_lib.core.AppLogger;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name = APMRNRenderMonitorViewManager.REACT_CLASS)
public class APMRNRenderMonitorViewManager extends ViewGroupManager<APMRNRenderView> {
    /**
     * This is the component name JavaScript uses to create the view, and both the annotation and
     * getName return it, so the two stay in sync.
     */
    public static final String REACT_CLASS = "APMmdapRNRenderMonitorView";
    private static final String TAG = APMRNRenderMonitorViewManager.class.getSimpleName();
    private static final String METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA = "reportExtraPerformanceData";
    /**
     * The command id that getCommandsMap exports and receiveCommand switches on. The two must use
     * the same constant, or the command falls through to the warning branch.
     */
    private static final int METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA_INDEX = 0;

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // A new map is built on each call. JavaScript looks up reportExtraPerformanceData here to
        // get id 0.
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA, METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA_INDEX);
        return map;
    }

    @ReactProp(name = "interactive")
    public void setInteractive(APMRNRenderView view, boolean value) {
        view.setInteractive(value);
    }

    @ReactProp(name = "lcpTime")
    public void setLcpTime(APMRNRenderView view, double value) {
        view.setLcpTime(value);
    }

    /**
     * The double from JavaScript is truncated with a long cast before both logging and storing, so
     * 1234.9 becomes 1234.
     */
    @ReactProp(name = "navigationStart")
    public void setNavigationStart(APMRNRenderView view, double value) {
        AppLogger.getLogger().d(TAG, "---setNavigationStart--- " + (long) value);
        view.setNavigationStart((long) value);
    }
    @ReactProp(name = "pagePath")
    public void setPagePath(APMRNRenderView view, String value) {
        AppLogger.getLogger().d(TAG, "---setPagePath--- " + value);
        view.setPagePath(value);
    }

    @NonNull
    @Override
    public APMRNRenderView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new APMRNRenderView(reactContext);
    }

    @Override
    public void receiveCommand(APMRNRenderView root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA_INDEX:
                // The command expects its payload as a string in the first argument slot. Any
                // further arguments are ignored.
                root.reportExtraPerformanceData(args.getString(0));
                break;
            default:
                // An unknown command id is only logged as a warning, and the view is left
                // unchanged.
                AppLogger.getLogger().w(TAG, "Unexpected value: " + commandId);

        }
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
