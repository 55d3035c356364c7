/*
 * Registers two React Native Firebase native modules, app and utils, and supplies no view
 * managers. Before creating the modules it stores the React context's application context in
 * FirebaseInitHelper, but only when none is stored yet, so a context set earlier elsewhere is
 * kept.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import io.invertase.firebase.app.ReactNativeFirebaseAppModule;
import io.invertase.firebase.utils.ReactNativeFirebaseUtilsModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseModulesPackage implements ReactPackage {
    @Override
    @NeverNull
    public List<NativeModule> createNativeModules(@NeverNull ReactApplicationContext reactContext) {
        // Set the default application context if not set already
        Context appContext = FirebaseInitHelper.getAppContext();
        if (appContext == null) {
            FirebaseInitHelper.setAppContext(reactContext.getApplicationContext());
        }

        // A new list with fresh module instances is built on each call, so repeated calls never
        // share module objects.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ReactNativeFirebaseAppModule(reactContext));
        modules.add(new ReactNativeFirebaseUtilsModule(reactContext));

        return modules;
    }

    @Override
    @NeverNull
    public List<ViewManager> createViewManagers(@NeverNull ReactApplicationContext reactContext) {
        // Collections.emptyList is immutable, so callers cannot add view managers to the returned
        // list.
        return Collections.emptyList();
    }
}
