/*
 * Exposes APMRNPageView to React Native as UniversalPropsView with one boolean prop,
 * __PERF_LOADING__, which is stored on the view as its loading status. createViewInstance makes a
 * new view for each instance. getDelegate returns a LoadingStateViewManagerDelegate built around
 * this manager, which serves as its LoadingStateSetter.
 */
package com.dalveren.bke.lib.apm.rename.viewmanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.bke.lib.apm.rn.APMRNPageView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.LoadingStateSetter;
import com.dalveren.react_lib.core.LoadingStateViewManagerDelegate;

@ReactModule(name = UniversalPropsViewManager.REACT_CLASS)
public class UniversalPropsViewManager extends ViewGroupManager<APMRNPageView> implements LoadingStateSetter<APMRNPageView> {
    private static final String TAG = UniversalPropsViewManager.class.getSimpleName();
    public static final String REACT_CLASS = "UniversalPropsView";

    /**
     * The prop key, double underscores included, must match the JavaScript key exactly; the log
     * records only the call, not the value.
     */
    @ReactProp(name = "__PERF_LOADING__")
    @Override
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

    /**
     * Built once per manager with this, which supplies set__PERF_LOADING__ through the
     * LoadingStateSetter interface.
     */
    private final ViewManagerDelegate<APMRNPageView> mViewManagerDelegate = new LoadingStateViewManagerDelegate<>(this);

    @Nullable
    @Override
    public ViewManagerDelegate<APMRNPageView> getDelegate() {
        return mViewManagerDelegate;
    }
}
