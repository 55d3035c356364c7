package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.virtualcall.rename.DBInternetCallModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/** The virtual-call modules of the rename registry (GAInternetCall). */
public final class ExtraModuleFactory {

    public static List<NativeModule> createModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new DBInternetCallModule(reactContext));
        return modules;
    }
}
