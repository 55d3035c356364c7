/*
 * Gathers configuration entries into one static map and returns them decrypted and joined.
 * ITeConfigLoader implementations fill the map, either passed in directly or created by reflection
 * from a class name. getConfigContent runs init once on its first call, then decrypts each value
 * with XorEncryptUtils and concatenates the results.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.processor.tee.api.interfaces.ITeConfigLoader;
import com.dalveren.bke.lib.tee.XorEncryptUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TeConfigManager {

    public static final String TAG = "TeConfigManager";

    public static final Map<String, String> configTable = new HashMap<>();
    /**
     * Makes getConfigContent run init only on its first call.
     */
    public static boolean loaded = false;

    public static String getConfigContent() {
        StringBuilder sb = new StringBuilder();
        if (!loaded) {
            init();
            loaded = true;
        }
        // HashMap iteration order is unspecified, so the joined text follows the map's internal
        // order, not the order entries were loaded.
        Set<Map.Entry<String, String>> entrySet = configTable.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            sb.append(XorEncryptUtils.decrypt(entry.getValue()));
        }
        return sb.toString();
    }

    public static void init() {

    }

    public static void loadConfigs(ITeConfigLoader loader) {
        loader.loadTeConfigTable(configTable);
    }

    public static void register(String className) {
        registerLoaderByName(className);
    }

    /**
     * 根据类名注册Java配置加载器
     * @param className 类名
     */
    public static void registerLoaderByName(String className) {
        // The named class needs a public no-argument constructor and must implement
        // ITeConfigLoader. A missing class is logged as a warning; any other failure, including a
        // ClassCastException, is logged as an error. Entries already in the table are kept in
        // either case.
        try {
            // 通过类名加载类
            Class<?> clazz = Class.forName(className);

            // 创建类的实例
            Object loaderInstance = clazz.getConstructor().newInstance();

            // 转换类型并注册
            ITeConfigLoader loader = (ITeConfigLoader) loaderInstance;
            loader.loadTeConfigTable(configTable);
        } catch (ClassNotFoundException e) {
            AdapterCore.getLogHandler().w(TAG, "register ClassNotFoundException: " + e);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "register Exception: " + e);
        }
    }
}
