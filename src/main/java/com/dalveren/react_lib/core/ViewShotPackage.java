/*
 * React Native package that registers RNViewShotModule as its only native module, with no view
 * managers and no JavaScript modules.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import fr.greweb.reactnativeviewshot.rename.RNViewShotModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ViewShotPackage implements ReactPackage {
     @Override
     public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {

           // Each call builds a new module instance bound to the given context.
           return Arrays.<NativeModule>asList(
                    new RNViewShotModule(reactContext)
           );
     }

     @Override
     public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
           return Collections.emptyList();
     }

        @Override
        public NativeModule getModule(String name, ReactApplicationContext reactContext) {
            // Lookup by name goes to NativeModuleFactory, which is given this package, the name
            // and the context.
            return NativeModuleFactory.createNativeModule(this, name, reactContext);
        }

        public List<Class<? extends JavaScriptModule>> getJavaScriptModules() {
            return Collections.emptyList();
        }
}
