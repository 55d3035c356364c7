package com.dalveren.bke.lib.react;

import static org.junit.Assert.assertNotNull;

import android.app.Service;

import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.activity.MultiBundleReactActivity;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.FeatureRouter;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In the React process the environment builds the React host (no JS runs: SoLoader's JVM stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ReactSDKHostBuildTest {

    @Test
    public void environmentInitBuildsTheReactHost() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        // the app's ReactInterface (ReactManager) does not build yet: only what the start reads
        ReactInterface app = (ReactInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ReactInterface.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getReactActivity": return MultiBundleReactActivity.class;
                        case "getProcessName": return RuntimeEnvironment.getApplication().getPackageName();
                        case "getReactService": return Service.class;
                        case "getJSIModulePackage": return (com.facebook.react.bridge.JSIModulePackage) (context, holder) -> java.util.Collections.emptyList();
                        case "getNavigationAnimator": return new FeatureRouter.Builder().build();
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? false : type.isPrimitive() ? 0 : type == String.class ? "" : null;
                    }
                });
        ReactSDKEnvironment.get().init(RuntimeEnvironment.getApplication(), app);
        assertNotNull(ReactSDK.get().getReactInstanceManager());
    }
}
