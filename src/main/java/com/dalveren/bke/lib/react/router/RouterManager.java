package com.dalveren.bke.lib.react.router;

import android.app.Activity;

import com.dalveren.react_lib.core.ClassRegistry3;
import com.dalveren.react_lib.core.RouterConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The native route table: "/group/page" paths of the @Route activities, as the router processor
 * writes them into the generated mapping class (RouterConstants.MAPPING_PACKAGE + ".RouterMap");
 * the @Route2 pages are in RouteLoader_app alone. Without that class the table is empty.
 */
public class RouterManager {

    private static volatile RouterManager instance;

    private HashMap<String, Class<? extends Activity>> routerMap;

    public static RouterManager get() {
        if (instance == null) {
            synchronized (RouterManager.class) {
                if (instance == null) {
                    instance = new RouterManager();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized HashMap<String, Class<? extends Activity>> getRouterMap() {
        if (routerMap == null) {
            routerMap = new HashMap<>();
            try {
                Class<?> mapping = Class.forName(RouterConstants.MAPPING_PACKAGE + "." + RouterConstants.ROUTER_MAP_NAME);
                Map<String, Class> classes = ((ClassRegistry3) mapping.newInstance()).getRegisteredClasses();
                for (Map.Entry<String, Class> entry : classes.entrySet()) {
                    if (Activity.class.isAssignableFrom(entry.getValue())) {
                        routerMap.put(entry.getKey(), (Class<? extends Activity>) entry.getValue());
                    }
                }
            } catch (ReflectiveOperationException | ClassCastException e) {
                // no generated route table in this build
            }
        }
        return routerMap;
    }
}
