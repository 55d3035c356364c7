/*
 * React Native package that exposes one native module, SZMediaPickReactModule, bound to the given
 * application context, and registers no view managers.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.sz.mediasdk.rn.SZMediaPickReactModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaPickPackage implements ReactPackage {

  public MediaPickPackage() {
  }

  @Override
  public
  @NullnessQualifier3
  List<NativeModule> createNativeModules(@NullnessQualifier3 ReactApplicationContext reactContext) {
    // A new module instance and a new list are made on every call, so each context gets its own
    // module.
    List<NativeModule> moduleList = new ArrayList<>();
    moduleList.add(new SZMediaPickReactModule(reactContext));
    return moduleList;
  }

  @Override
  public
  @NullnessQualifier3
  List<ViewManager> createViewManagers(@NullnessQualifier3 ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
