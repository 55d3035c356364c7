/*
 * Lazily builds one shared registry from classes to service objects. The constructor reads service
 * names from the config and, for each name, merges a map obtained by reflection, so a later name's
 * entry replaces an earlier one for the same class. getService looks up the exact class and
 * returns null when it is absent.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ServiceLocator6 {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built locator.
     */
    public static volatile ServiceLocator6 instance;
    public Map<Class,Object> services = new HashMap<>();

    public ServiceLocator6(){
        loadServices();
    }

    public static ServiceLocator6 getInstance(){
        if (instance == null){
            synchronized (ServiceLocator6.class){
                if (instance == null){
                    instance = new ServiceLocator6();
                }
            }
        }
        return instance;
    }

    public final Map<Class, Object> loadServiceMap(String serviceName){
        try {
            // Looks up com.dalveren.service.<capitalized name>ServiceMap. Any failure, a missing
            // class included, yields null.
            Class<?> serviceMapClass = Class.forName("com.dalveren.service." + StringUtils.capitalize(serviceName) + "ServiceMap");
            Method getServiceMapMethod = serviceMapClass.getMethod("getServiceMap");
            return (Map<Class, Object>) getServiceMapMethod.invoke(serviceMapClass);
        } catch(Throwable ex) {
            return null;
        }
    }

    public final void loadServices(){
        ServiceConfig config = AppContextProvider.getConfig();
        // Missing config or names leave the map empty, so every lookup returns null.
        if (config == null || config.getServiceNames() == null) return;
        for (String serviceName : config.getServiceNames()) {
            try{
                Map<Class, Object> serviceMap = loadServiceMap(serviceName);
                // A failure for one name is swallowed, and the loop moves on to the next name.
                if (serviceMap != null)
                    services.putAll(serviceMap);
            }catch(Throwable err){
            }
        }
    }

    public <T> T getService(Class<T> clazz){
        return (T)services.get(clazz);
    }

}
