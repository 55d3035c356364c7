package com.dalveren.bke.lib.react;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.activity.MultiBundleReactActivity;
import com.dalveren.react.sdk.activity.ReactActivityData;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.FeatureRouter;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.NavigationIntents;
import com.dalveren.react_lib.core.ReactApi;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A React page opens by its route: environment -> NavigatorImpl -> MainRouter's React route group. */
@RunWith(RobolectricTestRunner.class)
public class ReactSDKEnvironmentNavigatorTest {

    @Test
    public void pushOpensReactPageOfRoute() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        // the app's ReactInterface (ReactManager) does not build yet: only what the route reads
        ReactInterface app = (ReactInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ReactInterface.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getReactActivity": return MultiBundleReactActivity.class;
                        case "getProcessName": return ":react";
                        case "getReactService": return Service.class;
                        case "getNavigationAnimator": return new FeatureRouter.Builder().build();
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? false : type.isPrimitive() ? 0 : type == String.class ? "" : null;
                    }
                });
        ReactSDKEnvironment.get().init(RuntimeEnvironment.getApplication(), app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ReactSDKEnvironment.get().push(activity, "bank/TransferHome?from=home");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiBundleReactActivity.class.getName(), started.getComponent().getClassName());
        ReactActivityData data = NavigationIntents.parseExtras(started, ReactActivityData.class);
        assertEquals("TransferHome", data.getModuleName());
        assertEquals("{\"from\":\"home\"}", data.getPropsString());
    }
}
