// Stand-in for TurboModuleManager (react-android 0.73.6): the served one installs its modules into the JS
// runtime through JNI. This one keeps the Java side: modules made once by the delegate, initialized, invalidated.
package com.facebook.react.turbomodule.core;

import com.facebook.react.bridge.JSIModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.RuntimeExecutor;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.NativeMethodCallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModuleRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TurboModuleManager implements JSIModule, TurboModuleRegistry {
    private final TurboModuleManagerDelegate mDelegate;
    private final Map<String, NativeModule> mModules = new HashMap<>();

    public TurboModuleManager(RuntimeExecutor runtimeExecutor, TurboModuleManagerDelegate delegate,
                              CallInvokerHolder jsCallInvokerHolder, NativeMethodCallInvokerHolder nativeMethodCallInvokerHolder) {
        mDelegate = delegate;
    }

    @Override
    public List<String> getEagerInitModuleNames() {
        return mDelegate == null ? new ArrayList<>() : mDelegate.getEagerInitModuleNames();
    }

    @Override
    public synchronized NativeModule getModule(String moduleName) {
        if (mDelegate == null) return null;
        if (!mModules.containsKey(moduleName)) {
            TurboModule turbo = mDelegate.getModule(moduleName);
            NativeModule module = turbo instanceof NativeModule ? (NativeModule) turbo
                    : mDelegate.unstable_shouldEnableLegacyModuleInterop() ? mDelegate.getLegacyModule(moduleName) : null;
            if (module != null) module.initialize();
            mModules.put(moduleName, module);
        }
        return mModules.get(moduleName);
    }

    @Override
    public synchronized Collection<NativeModule> getModules() {
        List<NativeModule> modules = new ArrayList<>();
        for (NativeModule m : mModules.values()) if (m != null) modules.add(m);
        return modules;
    }

    @Override
    public synchronized boolean hasModule(String moduleName) {
        return mModules.get(moduleName) != null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onCatalystInstanceDestroy() {
        for (NativeModule m : getModules()) m.invalidate();
        synchronized (this) {
            mModules.clear();
        }
    }
}
