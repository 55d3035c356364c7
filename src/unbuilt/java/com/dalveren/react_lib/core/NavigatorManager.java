/*
 * Process-wide registry that maps route targets and URL paths to Activity classes. init marks the
 * manager ready and fills both maps by loading two map classes through reflection for each module
 * name from ModuleRegistry3. findActivity and findUrlActivity then look up classes, and they throw
 * IllegalStateException if init was never called.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** 处理跨页面调用时Navigator映射管理类 */
public class NavigatorManager {
  public static volatile NavigatorManager instance = null;
  /**
   * Maps a target name to an Activity class, filled from each module's NavigatorMap class.
   */
  public Map<String, Class> navigatorMap = new HashMap<String, Class>();
  /**
   * Maps a URL path to an Activity class, filled from each module's NavigatorUrlMap class.
   */
  public Map<String, Class> navigatorUrlMap = new HashMap<String, Class>();
  public boolean debug;
  public boolean initialized;
  public AnimationRegistry2 callback;

  public static NavigatorManager getInstance() {
    if (instance == null) {
      synchronized (NavigatorManager.class) {
        if (instance == null) {
          instance = new NavigatorManager();
        }
      }
    }
    return instance;
  }

  /**
   * @param debug 是否为调试模式
   */
  public Router2 init(boolean debug, AnimationRegistry2 callback) {
    // Set even when no module map loads, so lookups then return null instead of throwing.
    initialized = true;
    loadNavigatorMaps();
    this.debug = debug;
    this.callback = callback;
    // Each call returns a new ActivityRouter; calling init again reloads the maps and merges the
    // results into them.
    return new ActivityRouter();
  }

  /**
   * 通过Module初始化拼接路由映射表
   */
  public final void loadNavigatorMaps() {
    // Without a module registry, both maps stay empty.
    if (ModuleRegistry3.getInstance() == null) {
      return;
    }
    for (String module : ModuleRegistry3.getInstance().getModuleNames()) {
      try {
        // Looks up the class com.dalveren.navigator.<Module>NavigatorUrlMap, built from the
        // capitalized module name.
        String mapName = "com.dalveren.navigator." + StringUtils.capitalize(module) + "NavigatorUrlMap";
        Class<?> mapClass = Class.forName(mapName);
        Method method = mapClass.getMethod("getNavigatorUrlMap");
        Map<String, Class> navigatorUrlMap = (Map<String, Class>) method.invoke(mapClass);
        // With putAll, a later module replaces an earlier module's entry for the same key.
        this.navigatorUrlMap.putAll(navigatorUrlMap);
      } catch (Throwable t) {
      }

      // The two lookups sit in separate try blocks, so a module missing one map class, or whose
      // lookup fails, still adds the other map. Any such failure is swallowed silently.
      try {
        String mapName = "com.dalveren.navigator." + StringUtils.capitalize(module) + "NavigatorMap";
        Class<?> mapClass = Class.forName(mapName);
        Method method = mapClass.getMethod("getNavigatorMap");
        Map<String, Class> navigatorMap = (Map<String, Class>) method.invoke(mapClass);
        this.navigatorMap.putAll(navigatorMap);
      } catch (Throwable t) {
      }
    }
  }

  /** 检查是否执行了路由初始化方法 */
  public final void checkInitialized() {
    if (!initialized) {
      throw new IllegalStateException("please init NavigatorSDK first");
    }
  }

  public Class<Activity> findActivity(String target) {
    checkInitialized();
    // A null or empty target returns null without touching the map, and an unknown target also
    // gives null.
    if (!TextUtils.isEmpty(target)) {
      return navigatorMap.get(target);
    }
    return null;
  }

  public Class<Activity> findUrlActivity(String path) {
    checkInitialized();
    if (!TextUtils.isEmpty(path)) {
      return navigatorUrlMap.get(path);
    }
    return null;
  }

  public boolean isDebug() {
    return debug;
  }

  public AnimationRegistry2 getCallback() {
    return callback;
  }
}
