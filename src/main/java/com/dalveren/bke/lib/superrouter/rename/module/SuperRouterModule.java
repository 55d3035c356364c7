/*
 * Exposes the router to JavaScript as a React Native native module, and answers every call through
 * a Promise. Each method hands its work to the SuperRouterManager singleton. navigate runs at once
 * if the URL has a route or the built-in table is loaded; otherwise it waits for the table-load
 * callback. When the action is an RN action, the manager keeps the promise under a callback id. A
 * later actionFinish call with that id resolves the kept promise and removes it, so navigate must
 * come first.
 */
package com.dalveren.bke.lib.superrouter.rename.module;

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
 * Binds to the com.facebook.react bridge classes but registers under the same MODULE_NAME,
 * "GASuperRouter".
 */
@ReactModule(name = SuperRouterModule.MODULE_NAME)
public class SuperRouterModule extends ReactContextBaseJavaModule {

    /**
     * The simple class name, "SuperRouterModule", used as the log tag.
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
     * The annotation can use this field before its declaration because the value is a compile-time
     * constant.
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
                // The rejection code is the error code as text; for example, 8 becomes "8". The
                // Throwable carries no message.
                promise.reject(String.valueOf(errorCode), new Throwable());
            }
        };
        // Navigates now if this URL already has a route or the built-in table has finished
        // loading. Otherwise navigation waits for the listener below.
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
                    // When the table fails to load, the promise is rejected with this fixed code,
                    // and the callback is never used.
                    promise.reject("read router table error", new Throwable());
                }
            });
        }
    }

    @ReactMethod
    public void actionFinish(String callbackId, String response, Promise promise){
        PromiseAdapter promiseAdapter = SuperRouterManager.getInstance().getPromise(callbackId);
        Promise invokePromise = null;
        // Leaves invokePromise null when the adapter is missing or holds something other than a
        // Promise.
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
            // The anonymous TypeToken subclass keeps the generic type List<SuperRouterModel> at
            // runtime, which Gson needs to build the list's elements.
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
            // Here format() is called on the single model before it is registered. registerRoutes
            // passes the parsed list to the manager as it is.
            SuperRouterManager.getInstance().registerRoute(routerModel.format());
            promise.resolve(true);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "router parse error");
            promise.reject(e);
        }
    }

}
