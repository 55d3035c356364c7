/*
 * React Native package that registers the Firebase Performance native module and no view managers.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import io.invertase.firebase.perf.ReactNativeFirebasePerfModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebasePerfPackage implements ReactPackage {
    @Override
    @NullnessQualifier3
    public List<NativeModule> createNativeModules(@NullnessQualifier3 ReactApplicationContext reactContext) {
        // Each call builds a new list holding one module bound to the given context.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ReactNativeFirebasePerfModule(reactContext));
        return modules;
    }

    @Override
    public @NullnessQualifier3 List<ViewManager> createViewManagers(@NullnessQualifier3 ReactApplicationContext reactContext) {
        // Collections.emptyList is immutable, so callers cannot add managers to the returned list.
        return Collections.emptyList();
    }
}
