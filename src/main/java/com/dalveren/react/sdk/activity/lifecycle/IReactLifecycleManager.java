/*
 * Supplies the React context, host view and react tag that ReactActivityLifecycleNotifier needs;
 * the notifier null-checks the first two.
 */
package com.dalveren.react.sdk.activity.lifecycle;

import android.view.View;

import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.ReactInstance2;

public interface IReactLifecycleManager {

    @NullnessQualifier
    ReactInstance2 getReactContextImpl();

    @NullnessQualifier
    View getViewRef();

    int getReactTag();
}
