/*
 * Registers the pull-to-refresh view manager with React. It contributes no native modules and a
 * single PullRefreshLayoutManager built with the no-argument constructor, so each created view
 * gets its own DBRefreshLayout.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.refresh;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.react_lib.core.NullnessQualifier3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PullRefreshLayoutViewPackage implements ReactPackage {
    @Override
    public @NullnessQualifier3 List<NativeModule> createNativeModules(
        @NullnessQualifier3 ReactApplicationContext reactContext) {
        return new ArrayList<NativeModule>();
    }


    public PullRefreshLayoutViewPackage() {
    }

    @Override
    public @NullnessQualifier3 List<ViewManager> createViewManagers(
        @NullnessQualifier3 ReactApplicationContext reactContext) {
        // A new manager is built on each call, and none of them holds a delegate.
        return Arrays.<ViewManager>asList(
            new PullRefreshLayoutManager()
        );
    }
}
