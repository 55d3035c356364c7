/*
 * Registers a React Native container view, backed by APMRNPageView, whose only custom prop is a
 * boolean loading flag. The manager logs each time that prop changes and passes the value on to
 * the view's loading status.
 */
package com.dalveren.bke.lib.apm.rn;

import androidx.annotation.NonNull;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.react_lib.core.AppLogger;

@ReactModule(name = UniversalPropsViewManager.REACT_CLASS)
public class UniversalPropsViewManager extends ViewGroupManager<APMRNPageView> {
    public static final String REACT_CLASS = "UniversalPropsView";
    private static final String TAG = UniversalPropsViewManager.class.getSimpleName();

    /**
     * The prop name must match the JavaScript attribute exactly, leading and trailing underscores
     * included.
     */
    @ReactProp(name = "__PERF_LOADING__")
    public void set__PERF_LOADING__(APMRNPageView view, boolean loadingState) {
        AppLogger.getLogger().d(TAG, "set__PERF_LOADING__");
        view.setLoadingStatus(loadingState);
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
