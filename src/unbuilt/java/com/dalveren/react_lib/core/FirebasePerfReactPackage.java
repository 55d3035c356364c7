/*
 * React Native package that registers the Firebase performance native module and no view managers;
 * each createNativeModules call builds a fresh list holding a new ReactNativeFirebasePerfModule
 * bound to the given context.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import io.invertase.firebase.perf.rename.ReactNativeFirebasePerfModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebasePerfReactPackage implements ReactPackage {
    @Override
    public @NullnessQualifier3 List<NativeModule> createNativeModules(
            @NullnessQualifier3 ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ReactNativeFirebasePerfModule(reactContext));
        return modules;
    }

    @Override
    public @NullnessQualifier3 List<ViewManager> createViewManagers(
            @NullnessQualifier3 ReactApplicationContext reactContext) {
        // No UI components, so an immutable empty list is returned.
        return Collections.emptyList();
    }

    @Override
    public NativeModule getModule(String name, ReactApplicationContext reactContext) {
        // Lookup by name is delegated to NativeModuleFactory, with this package passed along.
        return NativeModuleFactory.createNativeModule(this, name, reactContext);
    }
}
