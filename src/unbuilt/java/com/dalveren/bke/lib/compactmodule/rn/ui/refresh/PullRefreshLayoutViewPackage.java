/*
 * Registers the pull-to-refresh view with React Native. It adds no native modules and exactly one
 * view manager, built without a delegate, so each view that manager creates is a new layout.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.refresh;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.react_lib.core.NullnessQualifier3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PullRefreshLayoutViewPackage implements ReactPackage {
    @NullnessQualifier3
    @Override
    public List<NativeModule> createNativeModules(@NullnessQualifier3 ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @NullnessQualifier3
    @Override
    public List<ViewManager> createViewManagers(@NullnessQualifier3 ReactApplicationContext reactContext) {

        // Arrays.asList returns a fixed-size list, and each call builds a new manager.
        return Arrays.<ViewManager>asList(
                new PullRefreshLayoutManager()
        );
    }

}
