/*
 * Turns route strings into activity launches or reflective method calls, using one shared instance
 * that init must give a context first. For each registered module, init loads a
 * route-to-activity-class table and a route-to-method-name table. Proxies from createProxy build
 * an Intent for each annotated interface call, resolving it through the package manager and then
 * the class table. They run that Intent through the interceptors, then start it or pass it to an
 * IntentHandler. dispatchToRouter instead calls the method mapped to path, with the values queued
 * by the put methods, on an interface added through addRouterInterface.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Router {
    /**
     * Created lazily under double-checked locking; volatile makes the constructed instance visible
     * to other threads.
     */
    public static volatile Router instance = null;
    public String path;

    public List<RouteInterceptor> interceptors = new ArrayList<>();
    /**
     * Both prefixes take the capitalized module name through %s to form the full name of a
     * generated registry class that init loads.
     */
    private static final String ROUTE_CLASS_PATH_MAPPING_PREFIX = "com.ixtefen.airpay.base.router.mapping.%sRouterPathMap";
    private static final String ROUTE_CLASS_MAP_PREFIX = "com.ixtefen.airpay.base.router.mapping.%sRouterMap";
    public static final String KEY_URI = "key_uri";
    // route string -> activity class
    public Map<String, Class> routeClasses = new HashMap<>();

    // route string -> router method name
    public Map<String, String> pathMappings = new HashMap<>();
    // parameter type -> argument passed to the router method
    public Map<Class, Object> pendingArgs = new LinkedHashMap<>();
    // 可能调用多个Router接口
    public List<Object> routerInterfaces = new ArrayList<>();
    public Context context;

    /**
     * Every call clears queued arguments and router interfaces, so each chain has to begin with
     * its own getInstance call; path and interceptors carry over.
     */
    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) {
                    instance = new Router();
                }
            }
        }
        instance.reset();
        return instance;
    }

    /**
     * Keeps the application context, so the shared instance holds no activity. A module whose
     * registry class is missing or fails to load is printed and skipped, and a later module
     * overwrites an earlier module's entry for the same route.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (RouterModuleRegistry.getInstance() == null) {
            return;
        }
        List<String> modules = RouterModuleRegistry.getInstance().getModuleNames();
        for (String module : modules) {
            try {
                Class<?> classRegistry = Class.forName(String.format(Locale.US, ROUTE_CLASS_MAP_PREFIX
                        ,  StringUtils.capitalize(module)));
                RouteClassRegistry routeClassRegistry = (RouteClassRegistry) classRegistry.newInstance();
                routeClasses.putAll(routeClassRegistry.getRegisteredClasses());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        for (String module : RouterModuleRegistry.getInstance().getModuleNames()) {
            try {
                Class<?> map = Class.forName(String.format(Locale.US, ROUTE_CLASS_PATH_MAPPING_PREFIX
                        , StringUtils.capitalize(module)));
                HeaderProvider headerProvider = (HeaderProvider) map.newInstance();
                pathMappings.putAll(headerProvider.getHeaders());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public Router setPath(String targetPath) {
        path = targetPath;
        return this;
    }

    public <T> Router addRouterInterface(Class<T> cls) {
        routerInterfaces.add(createProxy(cls));
        return this;
    }

    public <T> T getService(Class<T> cls) {
        return createProxy(cls);
    }

    /**
     * Throws unless setPath and at least one addRouterInterface call came first; a path with no
     * entry in pathMappings does nothing and leaves path set.
     */
    public void dispatchToRouter() {
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("is not add path !");
        }

        if (routerInterfaces.size() == 0) {
            throw new RuntimeException("is not add router interface !");
        }

        String methodName = pathMappings.get(path);
        if (methodName != null) {
            int size = pendingArgs.size();
            Class[] params = new Class[size];
            Object[] args = new Object[size];
            int i = 0;
            Iterator<Class> iterator = pendingArgs.keySet().iterator();
            // pendingArgs is insertion-ordered and keyed by type, so putInt(5) then putString("a")
            // gives types (int, String) and arguments (5, "a"); a second putString would replace
            // "a" instead of adding a parameter.
            while (iterator.hasNext() && i < size) {
                Class next = iterator.next();
                params[i] = next;
                args[i] = pendingArgs.get(next);
                i++;
            }
            try {
                for (Object anInterface : routerInterfaces) {
                    Method method;
                    try {
                        // getDeclaredMethod matches types exactly and in order, so values queued
                        // as putString then putInt look for (String, int) and miss a method
                        // declared (int, String); an interface without the method is skipped.
                        method = anInterface.getClass().getDeclaredMethod(methodName, params);
                    } catch (NoSuchMethodException e) {
                        continue;
                    }
                    if (method != null) {
                        method.setAccessible(true);
                        // Only the first interface that declares the method is invoked; an
                        // exception from the call is printed and not rethrown, and path is then
                        // cleared.
                        method.invoke(anInterface, args);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                path = "";
            }
        }
    }

    public Router addInterceptor(RouteInterceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public Router addInterceptors(List<RouteInterceptor> interceptors) {
        this.interceptors.addAll(interceptors);
        return this;
    }

    /**
     * A request code of -1 makes startActivityForResult act like startActivity, so no result comes
     * back.
     */
    public void navigate(Activity activity, String uri) {
        navigateWithListener(activity, uri, -1, null);
    }

    public void navigateForResult(Activity activity, String uri, int requestCode) {
        navigateWithListener(activity, uri, requestCode, null);
    }

    public void navigateByPath(String uri) {
        navigateByPathWithListener(uri, null);
    }

    /**
     * Integer.MIN_VALUE marks that no result is wanted, which navigateWithBundle turns into a
     * plain startActivity.
     */
    public void navigateToActivity(Activity activity, String targetPath) {
        navigateWithBundle(activity, targetPath, null, Integer.MIN_VALUE);
    }

    public void navigateToActivityWithBundle(Activity activity, String targetPath, Bundle bundle) {
        navigateWithBundle(activity, targetPath, bundle, Integer.MIN_VALUE);
    }

    public void navigateToActivityForResult(Activity activity, String targetPath, int requestCode) {
        navigateWithBundle(activity, targetPath, null, requestCode);
    }

    public void navigateByPathWithListener(String uri, IntentHandler intentHandler) {
        navigateWithListener(null, uri, -1, intentHandler);
    }

    public Router putInt(int value) {
        pendingArgs.put(int.class, value);
        return this;
    }

    public Router putString(String text) {
        pendingArgs.put(String.class, text);
        return this;
    }

    /**
     * The key is the object's runtime class, so object must not be null, and the router method
     * must declare that exact class, not a supertype.
     */
    public Router putParcelable(Parcelable object) {
        pendingArgs.put(object.getClass(), object);
        return this;
    }

    public Router putSerializable(Serializable object) {
        pendingArgs.put(object.getClass(), object);
        return this;
    }

    public Router putFloat(int value) {
        pendingArgs.put(float.class, value);
        return this;
    }

    public Router putDouble(int value) {
        pendingArgs.put(double.class, value);
        return this;
    }

    public Router putLong(int value) {
        pendingArgs.put(long.class, value);
        return this;
    }

    /**
     * path, interceptors and the loaded route tables are left as they are.
     */
    public final void reset() {
        pendingArgs.clear();
        routerInterfaces.clear();
    }

    public final void copyUriParams(Intent original, Intent moveTo) {
        Uri data = original.getData();
        putQueryParams(data, moveTo);
    }

    /**
     * Needs init first. The handler reads the route from RoutePath when present, otherwise from
     * RouteLink, and returns null for every call.
     */
    public final <T> T createProxy(Class<T> service) {
        if (context == null) {
            throw new RuntimeException("context is not init !");
        }

        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, (proxy, method, args) -> {
            RoutePath annotation = method.getAnnotation(RoutePath.class);
            boolean fromComment = false;
            String path;
            if (annotation != null) {
                path = annotation.path();
            } else {
                path = method.getAnnotation(RouteLink.class).value();
                fromComment = true;
            }
            // First tries an implicit VIEW intent; if an installed activity resolves it, that
            // component is targeted explicitly, and for RouteLink routes only the query parameters
            // are copied as extras.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            Intent intentToStart = new Intent();
            intentToStart.putExtra(KEY_URI, path);
            if (componentName != null) {
                intentToStart.setComponent(componentName);
                if (fromComment) {
                    copyUriParams(intent, intentToStart);
                }
                dispatchIntent(args, null, method, intentToStart);
            } else {
                // deeplink找不到 route直接找mapping列表查找路由，如果都找不到，则使用uri校验
                Class aClass = routeClasses.get(path);
                if (aClass != null) {
                    intentToStart.setClass(context, aClass);
                    dispatchIntent(args, null, method, intentToStart);
                } else {
                    for (Object arg : args != null ? args : new Object[0]) {
                        if (arg instanceof IntentHandler) {
                            IntentHandler intentHandler = (IntentHandler) arg;
                            intentHandler.handleMessage(path);
                        }
                    }
                }
            }
            return null;
        });
    }

    /**
     * Runs the chain starting from the first interceptor; callers treat a null result as a
     * cancelled navigation and start nothing.
     */
    public final Intent applyInterceptors(Intent intent) {
        if (interceptors != null && interceptors.size() > 0) {
            RouteInterceptor head = interceptors.get(0);
            intent = new InterceptorChain(interceptors, intent).proceed(head);
        }
        return intent;
    }

    /**
     * An IntentHandler or Activity argument picks the launch target, and every other argument goes
     * through putAnnotatedParam with its position. For example, (activity, "42" tagged
     * RouteParam("id"), 7 tagged ParameterTag) adds extra id=42 and request code 7.
     */
    public final void dispatchIntent(Object[] args, IntentHandler intentHandler, Method method, Intent intentToStart) {
        int requestCode = -1;
        Activity receivedActivity = null;
        if (args != null && args.length > 0) {
            int index = 0;
            for (Object arg : args) {
                if (arg instanceof IntentHandler) {
                    intentHandler = (IntentHandler) arg;
                } else if (arg instanceof Activity) {
                    receivedActivity = (Activity) arg;
                } else {
                    int code = putAnnotatedParam(method, index, args, intentToStart);
                    if (code != -1) {
                        requestCode = code;
                    }
                }
                index++;
            }
        }
        // Interceptors run after all extras are set, so they see the finished intent.
        intentToStart = applyInterceptors(intentToStart);
        if (intentToStart != null) {
            startIntent(receivedActivity, intentToStart,
                    requestCode, intentHandler);
        }
    }

    /**
     * An IntentHandler takes over completely and nothing starts here. Without an activity the
     * start goes through the application context, which needs FLAG_ACTIVITY_NEW_TASK.
     */
    public final void startIntent(Activity activity, Intent intent, int requestCode, IntentHandler intentHandler) {
        if (intentHandler != null) {
            intentHandler.handleIntent(intent);
        } else {
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Each query value is added as a String extra; for a repeated name, getQueryParameter gives
     * only the first value.
     */
    public final void putQueryParams(Uri uri, Intent intent) {
        if (uri != null && intent != null) {
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            for (String queryParameterName : queryParameterNames) {
                String queryParameter = uri.getQueryParameter(queryParameterName);
                intent.putExtra(queryParameterName, queryParameter);
            }
        }
    }

    /**
     * Only uris that resolve through the package manager are started; an empty or unresolved uri
     * does nothing, with no fallback to the class table.
     */
    public void navigateWithListener(Activity activity, String uri, int requestCode, IntentHandler intentHandler) {
        if (!TextUtils.isEmpty(uri)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName != null) {
                Intent intentToStart = new Intent();
                intentToStart.setComponent(componentName);
                intentToStart.putExtra(KEY_URI, uri);
                copyUriParams(intent, intentToStart);
                intentToStart = applyInterceptors(intentToStart);
                if (intentToStart != null) {
                    startIntent(activity, intentToStart, requestCode, intentHandler);
                }
            }
        }
    }

    /**
     * Only the parameter's first annotation is read. RouteParam values go in as Parcelable, else
     * Serializable (which covers String), else cast to String. A ParameterTag value is returned as
     * the request code; any other case returns -1, meaning none.
     */
    public final int putAnnotatedParam(Method method, int i, Object[] args, Intent intent) {
        Annotation[] annotations = method.getParameterAnnotations()[i];
        if (annotations != null && annotations.length != 0) {
            Annotation annotation = annotations[0];
            if (annotation instanceof RouteParam) {
                String name = ((RouteParam) annotation).value();
                if (args[i] instanceof Parcelable) {
                    intent.putExtra(name, (Parcelable) args[i]);
                } else if (args[i] instanceof Serializable) {
                    intent.putExtra(name, (Serializable) args[i]);
                } else {
                    intent.putExtra(name, (String) args[i]);
                }
            } else if (annotation instanceof ParameterTag) {
                return (int) args[i];
            }
        }
        return -1;
    }

    /**
     * Resolves only by the last path segment and does nothing if it is unknown. For
     * "/order/detail?id=3" it looks up "detail" and adds extra id="3"; bundle is merged
     * afterwards, so its keys overwrite query extras with the same name.
     */
    public void navigateWithBundle(Activity activity, String targetPath, Bundle bundle,
                                   int requestCode) {
        if (activity == null || TextUtils.isEmpty(targetPath)) {
            throw new IllegalArgumentException("activity and targetPath cannot be null");
        }
        Uri uri = Uri.parse(targetPath);
        String path = uri.getLastPathSegment();
        Class aClass = routeClasses.get(path);
        if (aClass != null) {
            Intent intent = new Intent(activity, aClass);
            putQueryParams(uri, intent);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            if (requestCode == Integer.MIN_VALUE) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
