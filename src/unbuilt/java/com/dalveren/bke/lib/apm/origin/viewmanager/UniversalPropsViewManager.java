/*
 * Exposes APMRNPageView to React Native as UniversalPropsView with one boolean prop,
 * __PERF_LOADING__, stored on the view through setLoadingStatus. createViewInstance makes a new
 * view for each instance, and no commands are defined.
 */
package com.dalveren.bke.lib.apm.origin.viewmanager;

import androidx.annotation.NonNull;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.bke.lib.apm.rn.APMRNPageView;
import com.dalveren.react_lib.core.AdapterCore;

@ReactModule(name = UniversalPropsViewManager.REACT_CLASS)
public class UniversalPropsViewManager extends ViewGroupManager<APMRNPageView> {
    private static final String TAG = UniversalPropsViewManager.class.getSimpleName();
    public static final String REACT_CLASS = "UniversalPropsView";

    /**
     * The prop key must match the JavaScript key exactly; the log records that the prop arrived
     * but not its value.
     */
    @ReactProp(name = "__PERF_LOADING__")
    public void set__PERF_LOADING__(APMRNPageView view, boolean loadingStatus) {
        AdapterCore.getLogHandler().debug(TAG, "set__PERF_LOADING__");
        view.setLoadingStatus(loadingStatus);
    }

    @NonNull
    @Override
    public APMRNPageView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new APMRNPageView(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
