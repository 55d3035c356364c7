// Stand-in for DefaultTurboModuleManagerDelegate (react-android 0.73.6): the served one binds the app's
// C++ TurboModules through JNI (initHybrid). Here no native part is bound; Java modules come from the packages.
package com.facebook.react.defaults;

import com.facebook.jni.HybridData;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class DefaultTurboModuleManagerDelegate extends ReactPackageTurboModuleManagerDelegate {

    DefaultTurboModuleManagerDelegate(ReactApplicationContext context, List<ReactPackage> packages) {
        super(context, packages);
    }

    @Override
    protected HybridData initHybrid() {
        return null;
    }

    public static class Builder extends ReactPackageTurboModuleManagerDelegate.Builder {
        @Override
        protected DefaultTurboModuleManagerDelegate build(ReactApplicationContext context, List<ReactPackage> packages) {
            return new DefaultTurboModuleManagerDelegate(context, packages);
        }
    }
}
