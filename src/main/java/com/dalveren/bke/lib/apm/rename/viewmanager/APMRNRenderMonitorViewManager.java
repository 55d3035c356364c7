/*
 * Exposes APMRNRenderView to React Native JavaScript under the REACT_CLASS name, turning four view
 * props into calls on the view and routing one command. Prop setters pass values straight through,
 * except navigationStart, which arrives as a double and is truncated to a long. Commands can
 * arrive by integer id or by name. The id path maps 0 to the command name and re-enters the name
 * path, which hands only that name to mViewManagerDelegate and logs a warning for anything else.
 * getDelegate returns that same delegate instance.
 */
package com.dalveren.bke.lib.apm.rename.viewmanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.bke.lib.apm.rn.APMRNRenderView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.PerformanceViewManagerDelegate;
import com.dalveren.react_lib.core.PerformanceViewManagerInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Each setter and reportExtraPerformanceData overrides PerformanceViewManagerInterface, and this
 * manager is passed as that interface when the delegate is built.
 */
@ReactModule(name = APMRNRenderMonitorViewManager.REACT_CLASS)
public class APMRNRenderMonitorViewManager extends ViewGroupManager<APMRNRenderView> implements PerformanceViewManagerInterface<APMRNRenderView> {

    private static final String TAG = APMRNRenderMonitorViewManager.class.getSimpleName();
    public static final String REACT_CLASS = "APMmdapRNRenderMonitorView";

    @ReactProp(name = "interactive")
    @Override
    public void setInteractive(APMRNRenderView view, boolean interactive) {
        view.setInteractive(interactive);
    }

    @ReactProp(name = "lcpTime")
    @Override
    public void setLcpTime(APMRNRenderView view, double lcpTime) {
        view.setLcpTime(lcpTime);
    }

    @ReactProp(name = "navigationStart")
    @Override
    public void setNavigationStart(APMRNRenderView view, double navigationStart) {
        // The cast truncates toward zero, so 1234.9 becomes 1234; the same cast is applied to the
        // stored value, so the logged and stored numbers agree.
        long name = (long) navigationStart;
        AdapterCore.getLogHandler().debug(TAG, "---setNavigationStart--- " + name);
        view.setNavigationStart((long) navigationStart);
    }

    @ReactProp(name = "pagePath")
    @Override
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
     * The name and the id must stay paired: getCommandsMap publishes the pair, and the int
     * receiveCommand switches on the id to recover the name.
     */
    private final static String METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA = "reportExtraPerformanceData";

    private final static int METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA_INDEX = 0;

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
    public void reportExtraPerformanceData(APMRNRenderView root, String data){
        root.reportExtraPerformanceData(data);
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * The delegate is built with this manager during field initialization, so it exists before
     * getDelegate or either receiveCommand runs.
     */
    private final ViewManagerDelegate<APMRNRenderView> mViewManagerDelegate = new PerformanceViewManagerDelegate<>(this);

    @Override
    public void receiveCommand(APMRNRenderView root, String commandName, ReadableArray args) {
        AdapterCore.getLogHandler().debug(TAG, "receiveCommand() called with: view = [" + root + "], commandName = [" + commandName + "], args = [" + args + "]");
        // Only the one known name reaches the delegate; any other name, including null (equals on
        // the constant returns false), is logged and dropped.
        if (METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA.equals(commandName)){
            mViewManagerDelegate.receiveCommand(root,commandName,args);
        }else {
            AdapterCore.getLogHandler().warn(TAG, "Unexpected value: " + commandName);
        }
    }

    @Override
    public void receiveCommand(@NonNull APMRNRenderView root, int commandId, @Nullable ReadableArray args) {
        AdapterCore.getLogHandler().debug(TAG, "receiveCommand() called with: root = [" + root + "], commandId = [" + commandId + "], args = [" + args + "]");
        switch (commandId) {
            case METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA_INDEX:
                // Id 0 re-enters the name overload, so it takes the same path to the delegate as
                // the name; the return keeps it out of the warning branch.
                this.receiveCommand(root, METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA, args);
                return;
            default:
                AdapterCore.getLogHandler().warn(TAG, "Unexpected value: " + commandId);
        }
    }

    @Nullable
    @Override
    public ViewManagerDelegate<APMRNRenderView> getDelegate() {
        return mViewManagerDelegate;
    }
}
