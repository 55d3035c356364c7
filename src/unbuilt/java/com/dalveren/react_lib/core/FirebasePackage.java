/*
 * Registers two Firebase native modules, app and utils, with React Native and supplies no view
 * managers. Before building the modules it stores the application context in FirebaseInitHelper if
 * none is stored yet. getModule hands per-name lookup to NativeModuleFactory.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import io.invertase.firebase.app.rename.ReactNativeFirebaseAppModule;
import io.invertase.firebase.utils.rename.ReactNativeFirebaseUtilsModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebasePackage implements ReactPackage {

  @Override
  public @NullnessQualifier List<NativeModule> createNativeModules(@NullnessQualifier ReactApplicationContext reactContext) {
    // A context that is already stored is never replaced; only a null one is filled from this
    // React context's application context.
    if (FirebaseInitHelper.getAppContext() == null) {

      FirebaseInitHelper.setAppContext(reactContext.getApplicationContext());
    }

    // A new list is built on each call, so each call gets fresh module instances bound to the
    // given context.
    List<NativeModule> modules = new ArrayList<>();
    modules.add(new ReactNativeFirebaseAppModule(reactContext));
    modules.add(new ReactNativeFirebaseUtilsModule(reactContext));

    return modules;
  }

  @Override
  public @NullnessQualifier List<ViewManager> createViewManagers(@NullnessQualifier ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public NativeModule getModule(String s, ReactApplicationContext context) {
    // Lookup by name is passed on entirely; this package keeps no module cache of its own.
    return NativeModuleFactory.createNativeModule(this, s, context);
  }
}
