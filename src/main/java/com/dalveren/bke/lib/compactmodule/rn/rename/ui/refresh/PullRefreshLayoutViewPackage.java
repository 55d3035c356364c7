/*
 * Registers the pull-refresh view with React Native. The package supplies no native modules and
 * one view manager, and each createViewManagers call builds a new PullRefreshLayoutManager with no
 * prebuilt layout.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.refresh;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.NativeModuleFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PullRefreshLayoutViewPackage implements ReactPackage {


    @NullnessQualifier3
    @Override
    public List<NativeModule> createNativeModules(@NullnessQualifier3 ReactApplicationContext reactApplicationContext) {
         return new ArrayList<>();
    }

    @NullnessQualifier3
    @Override
    public List<ViewManager> createViewManagers(@NullnessQualifier3 ReactApplicationContext reactApplicationContext) {
        return Arrays.<ViewManager>asList(new PullRefreshLayoutManager());
    }

    @Override
    public NativeModule getModule(String name, ReactApplicationContext reactApplicationContext) {
        // Lookup of a module by name is handed to NativeModuleFactory together with this package
        // and the context.
        return NativeModuleFactory.createNativeModule(this, name, reactApplicationContext);
    }
}
