package com.dalveren.react.sdk.activity.lifecycle;

import android.view.View;

import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.ReactContextImpl;

public interface IReactLifecycleManager {

    @NullnessQualifier
    ReactContextImpl getReactContextImpl();

    @NullnessQualifier
    View getViewRef();

    /**
     * A value of 0 or less means the view is not ready, and ReactActivityLifecycleNotifier keeps
     * retrying.
     */
    int getReactTag();
}
