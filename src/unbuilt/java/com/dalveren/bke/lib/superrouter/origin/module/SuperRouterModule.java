/*
 * Registers a React Native module named "GASuperRouter" that lets JavaScript navigate, look up
 * routes and register routes. Every method delegates to the SuperRouterManager singleton and
 * reports back through a Promise. navigate sends a URL at once when it has a route or the built-in
 * table is loaded, and otherwise waits on a table-load listener. For RN actions, the manager keeps
 * the navigate promise under a callback id. actionFinish must then be called with that id to
 * resolve the kept promise, and the call consumes the stored entry.
 */
package com.dalveren.bke.lib.superrouter.origin.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.reflect.TypeToken;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.LoadCallback;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.PromiseAdapter;
import com.dalveren.react_lib.core.SuperRouterHandler2;
import com.dalveren.react_lib.core.SuperRouterManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript finds the module by MODULE_NAME, so this annotation and getName must give the same
 * string.
 */
@ReactModule(name = SuperRouterModule.MODULE_NAME)
public class SuperRouterModule extends ReactContextBaseJavaModule {

    /**
     * Evaluates to "SuperRouterModule" and tags every log line.
     */
    private static final String TAG = SuperRouterModule.class.getSimpleName();

    private static final String PARAM_RESPONSE = "response";
    private static final String PARAM_RESULT = "result";
    private static final String PARAM_ROUTE_PREFIX = "routePrefix";

    public SuperRouterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @NullnessQualifier
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        SuperRouterHandler2 superRouterHandler = SuperRouterManager.getInstance().getSuperRouterHandler();
        String routePrefix = "";
        if (Objects.nonNull(superRouterHandler)) {
            routePrefix = superRouterHandler.getRoutePrefix();
        } else {
            AdapterCore.getLogHandler().e(TAG, "getConstants constants is null or ISuperRouterHandler not implemented");
        }
        constants.put(PARAM_ROUTE_PREFIX, routePrefix);
        return constants;
    }

    /**
     * A compile-time constant, so the class annotation can use it even though it is declared
     * later.
     */
    public static final String MODULE_NAME = "GASuperRouter";

    @ReactMethod
    public void navigate(final String url, final Promise promise) {
        LoadCallback callback = new LoadCallback() {
            @Override
            public void onSuccess(String realUrl, String actionName) {
                //ActionName为navigate_rn_action时，promise由单例保存，在actionFinish中resolve或者reject
                if(!actionName.equals(SuperRouterConstants.ActionNames.rnActionNavigation)){
                    promise.resolve("{}");
                }
            }

            @Override
            public void onFailure(String actionName, int errorCode) {
                // The int code becomes the rejection code string; for example, 1000001 gives
                // "1000001".
                promise.reject(String.valueOf(errorCode), new Throwable());
            }
        };
        // Runs now when the URL has a route or the built-in table is loaded. Otherwise navigation
        // is deferred until the listener reports the load.
        if(SuperRouterManager.getInstance().hasRouter(url) || SuperRouterManager.getInstance().isBuiltinRouterTableLoaded()){
            SuperRouterManager.getInstance().navigateWithPromise(url,promise,callback);
        }else {
            SuperRouterManager.getInstance().registerRouterTableListener(new SuperRouterManager.RouterTableListener() {
                @Override
                public void onBuiltinLoaded() {
                    SuperRouterManager.getInstance().navigateWithPromise(url,promise,callback);
                }

                @Override
                public void onBuiltinLoadFailed() {
                    // A failed table load rejects with this fixed code and never reaches the
                    // callback.
                    promise.reject("read router table error", new Throwable());
                }
            });
        }
    }

    @ReactMethod
    public void actionFinish(String callbackId, String response, Promise promise){
        PromiseAdapter promiseAdapter = SuperRouterManager.getInstance().getPromise(callbackId);
        Promise invokePromise = null;
        // invokePromise stays null if no adapter exists or its value is not a Promise.
        if(promiseAdapter!=null && promiseAdapter.get() instanceof Promise){
            invokePromise = (Promise)promiseAdapter.get();
        }
        SuperRouterManager.getInstance().removePromise(callbackId);
        if(invokePromise == null){
            promise.resolve("callbackId is invalid or rn action not invoked by rn");
        }else{
            JSONObject result = new JSONObject();
            try {
                result.put(PARAM_RESPONSE,response);
                invokePromise.resolve(result.toString());
                promise.resolve(true);
            } catch (JSONException e) {
                invokePromise.reject(e);
                promise.reject(e);
                AdapterCore.getLogHandler().e(TAG,"json exception",e);
            }
        }
    }

    @ReactMethod
    public void canMatchingByRoute(String url, Promise promise) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(PARAM_RESULT, SuperRouterManager.getInstance().hasRouter(url));
            promise.resolve(obj.toString());
        } catch (JSONException e) {
            promise.reject(e);
            AdapterCore.getLogHandler().e(TAG,"json exception",e);
        }
    }

    @ReactMethod
    public void registerRoutes(@NonNull String json, @NonNull Promise promise) {
        try {
            // Gson needs this TypeToken to build a typed List<SuperRouterModel>, because generics
            // are erased at runtime.
            Type type = new TypeToken<List<SuperRouterModel>>() {}.getType();
            List<SuperRouterModel> routersModel = GsonUtils.jsonToType(json,type);
            SuperRouterManager.getInstance().registerRoutes(routersModel);
            promise.resolve(true);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "routers parse error", e);
            promise.reject(e);
        }
    }

    @ReactMethod
    public void registerRoute(String json, Promise promise) {
        try {
            SuperRouterModel routerModel = GsonUtils.jsonToObject(json,SuperRouterModel.class);
            // Only this single-route method applies format() before registering. registerRoutes
            // passes its parsed list unchanged.
            SuperRouterManager.getInstance().registerRoute(routerModel.format());
            promise.resolve(true);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "router parse error");
            promise.reject(e);
        }
    }

}
