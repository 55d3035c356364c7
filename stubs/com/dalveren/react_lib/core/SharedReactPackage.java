// Stand-in for the rn-recyclerview npm library's package (npm only, no Maven artifact): its native module (the list's layout managers by tag); its views are listed by CustomReactPackage.
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ixtefen.rnrecyclerview.library.rename.ReactRecyclerViewModule;

import java.util.Collections;
import java.util.List;

public class SharedReactPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return Collections.singletonList(new ReactRecyclerViewModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
