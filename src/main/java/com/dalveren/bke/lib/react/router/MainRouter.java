/*
 * Fills a HandlerRegistry with two route groups when constructed: a React Native group with one
 * catch-all launcher under key 1, and a native group under key 0 with one name-matched launcher
 * per entry in the router manager's map.
 */
package com.dalveren.bke.lib.react.router;

import android.app.Activity;

import com.dalveren.react_lib.core.ActivityLauncher2;
import com.dalveren.react_lib.core.HandlerRegistry;
import com.dalveren.react_lib.core.NameMatcher;
import com.dalveren.react_lib.core.RoutePath2;
import com.dalveren.react_lib.core.RouteGroup;

import java.util.HashMap;
import java.util.Map;

public class MainRouter {
    private final HandlerRegistry mRegistry;

    public MainRouter(HandlerRegistry registry) {
        mRegistry = registry;
        initRNRouter();
        initNativeRouter();
    }

    private void initRNRouter() {
        RouteGroup routeGroup = new RouteGroup("React-Native");
        routeGroup.add(new AppReactRoute());
        mRegistry.register(1, routeGroup);
    }

    private void initNativeRouter() {
        RouteGroup routeGroup = new RouteGroup("Native-Router");
        addNativeRouterByAnnotation(routeGroup);
        mRegistry.register(0, routeGroup);
    }

    private void addNativeRouterByAnnotation(RouteGroup routeGroup) {
        // The map is read once here, so entries added to it later get no launcher in this group.
        HashMap<String, Class<? extends Activity>> map = RouterManager.get().getRouterMap();
        for (Map.Entry<String, Class<? extends Activity>> entry : map.entrySet()) {
            String name = entry.getKey();
            // Each anonymous launcher captures its own entry, so a key such as detail resolves to
            // exactly that entry's Activity class.
            routeGroup.add(new ActivityLauncher2() {
                @Override
                public RoutePath2 getPath() {
                    return new NameMatcher(name);
                }

                @Override
                public Class<? extends Activity> getActivity() {
                    return entry.getValue();
                }
            });
        }
    }
}
