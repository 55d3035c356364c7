/*
 * Keeps a process-wide routing registry in static fields: a map from route path to page name, a
 * priority-tagged set of request interceptors, and the default scheme, host, login path and RN
 * scheme. init fills the map by loading a generated RouteLoader class through reflection, then
 * registers two interceptors at high priority. The routeBy methods pass a Uri or request to the
 * RouteBuilder singleton and return its IntentBuilder. All callers share the one static map and
 * interceptor set, which the getters expose directly.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class OkRouter {
    public static final int PRIORITY_NORMAL = 0;
    public static final int PRIORITY_HIGH = 200;
    public static final String RAW_URI_KEY = "raw_uri";
    public static final String LOG_TAG = "OkRouter";
    public static final String LOADER_PACKAGE = "com.dalveren.bke.route.loaders";
    public static final String LOADER_PREFIX = "RouteLoader_";

    public static final Observable2<RequestHandler2> interceptors = new Observable2<>();
    public static final HashMap<String, String> routeTable = new HashMap<>();
    public static final Set<String> loadedClassNames = new HashSet<>();
    public static boolean initializedFromPlugin = false;

    public static String defaultScheme = null;
    public static String defaultHost = null;
    public static String loginPath = null;
    public static String rnScheme = null;

    public static void init(String[] moduleName) {
        initRouteTable(moduleName);
        interceptors.add(new InterceptorImpl(), PRIORITY_HIGH);
        interceptors.add(new LoggingInterceptor(), PRIORITY_HIGH);
    }

    public static void initRouteTable(String[] moduleName) {
        // The measured time covers only initHook, that is, the reflective loader lookup and its
        // load call.
        long millis = System.currentTimeMillis();
        initHook();
        // The flag changes only which line is logged.
        initializedFromPlugin = !routeTable.isEmpty();
        if (initializedFromPlugin) {
            AdapterCore.getLogHandler().d(LOG_TAG, "init route table by plugin");
        } else {
            AdapterCore.getLogHandler().d(LOG_TAG, "init route table by scan all module");
        }
        long cost = System.currentTimeMillis() - millis;
        AdapterCore.getLogHandler().d(LOG_TAG, "init route table cost " + cost + "ms");
    }

    /**
     * Registers the generated route tables of the build's modules (RouteLoader_<module>).
     */
    public static void initHook() {
        // With the constants this resolves to com.dalveren.bke.route.loaders.RouteLoader_app, and
        // it is the only class registered.
        registerClass(LOADER_PACKAGE + "." + LOADER_PREFIX + "app");
    }

    public static boolean loadLoader(String classPath) {
        try {
            // The class needs a public no-arg constructor and must implement RouteLoader; a wrong
            // type fails the cast, lands in the generic catch and returns false.
            Class<?> clazz = Class.forName(classPath);
            Constructor<?> constructor = clazz.getConstructor();
            RouteLoader routeLoader = (RouteLoader) constructor.newInstance();
            // The loader writes straight into the shared table, and HashMap.put replaces the page
            // of any path that is already present.
            routeLoader.load(routeTable);
            return true;
        } catch (ClassNotFoundException e) {
            AdapterCore.getLogHandler().w(LOG_TAG, "register is throw: ", e);
            AdapterCore.getLogHandler().d(LOG_TAG, "not found class " + classPath);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(LOG_TAG, "init route table of " + classPath + " failed", e);
        }
        return false;
    }

    public static String getRnScheme() {
        return rnScheme;
    }

    public static void setRnScheme(String scheme) {
        rnScheme = scheme;
    }

    public static IntentBuilder routeByUri(Uri uri) {
        return RouteBuilder.getInstance().route(uri);
    }

    public static IntentBuilder routeByRequest(Request3 request) {
        return RouteBuilder.getInstance().route(request);
    }

    public static IntentBuilder routeByString(String uri) {
        // A null or empty string becomes a null Uri instead of being parsed.
        return routeByUri(TextUtils.isEmpty(uri) ? null : Uri.parse(uri));
    }

    public static Observable2<RequestHandler2> getInterceptors() {
        return interceptors;
    }

    public static String getLoginPath() {
        return loginPath;
    }

    public static void setLoginPath(String path) {
        loginPath = path;
    }


    public static HashMap<String, String> getRouteTable() {
        return routeTable;
    }

    public static void addInterceptor(RequestHandler2 interceptor) {
        // Custom interceptors go in at priority 0, below the 200 that init uses for its two
        // built-in ones.
        interceptors.add(interceptor, PRIORITY_NORMAL);
    }

    public static void addInterceptors(Observable2<RequestHandler2> interceptors) {
        OkRouter.interceptors.addAll(interceptors);
    }

    public static void addRoute(String path, String page) {
        // A path that is already present is overwritten, so the last call wins.
        routeTable.put(path, page);
    }

    public static void loadRoutes(RouteLoader loader) {
        loader.load(routeTable);
    }

    public static void addLoadedClassName(String className) {
        // The set drops duplicates; these names are only stored and queried here and are not read
        // by init.
        loadedClassNames.add(className);
    }

    public static boolean isClassLoaded(String className) {
        return loadedClassNames.contains(className);
    }

    public static void registerClass(String className) {
        // The flag takes the load outcome here, and initRouteTable then replaces it again.
        initializedFromPlugin = loadLoader(className);
    }

    public static String getDefaultHost() {
        return defaultHost;
    }

    public static void setDefaultHost(String host) {
        defaultHost = host;
    }

    public static String getDefaultScheme() {
        return defaultScheme;
    }

    public static void setDefaultScheme(String scheme) {
        defaultScheme = scheme;
    }

}
