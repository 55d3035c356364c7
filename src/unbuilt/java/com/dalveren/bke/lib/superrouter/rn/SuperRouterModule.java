/*
 * Bridges React Native JavaScript to the native SuperRouterManager under the module name
 * GASuperRouter. JS can read the route prefix as a constant, ask whether a route matches, register
 * route tables parsed from JSON, and navigate. For the navigate_rn_action scheme, the navigation
 * success callback does not resolve the JS promise. Instead, a later actionFinish call uses the
 * callback id to take a promise held by the manager, resolves it with the response wrapped in
 * JSON, and removes it. Results reach JS through promises, as JSON strings or booleans.
 */
package com.dalveren.bke.lib.superrouter.rn;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.NavigateCallback;
import com.dalveren.react_lib.core.NullableMarker;
import com.dalveren.react_lib.core.SuperRouterHandler;
import com.dalveren.react_lib.core.SuperRouterManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = SuperRouterModule.MODULE_NAME)
public class SuperRouterModule extends ReactContextBaseJavaModule {

    private static final String TAG = SuperRouterModule.class.getSimpleName();

    public static final String MODULE_NAME = "GASuperRouter";
    private static final String PARAM_ROUTE_PREFIX = "routePrefix";
    private static final String PARAM_RESPONSE = "response";
    private static final String PARAM_RESULT = "result";

    public SuperRouterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @NullableMarker
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // When no handler is registered, the key is still exported, with an empty prefix, so JS
        // always finds routePrefix.
        String routePrefix = "";
        SuperRouterHandler handler = SuperRouterManager.getInstance().getHandler();
        if (handler != null) {
            routePrefix = handler.getRoutePrefix();
        } else {
            AppLogger.get().e(TAG, "getConstants constants is null or ISuperRouterHandler not implemented");
        }

        constants.put(PARAM_ROUTE_PREFIX, routePrefix);
        return constants;
    }

    @ReactMethod
    public void actionFinish(String callbackId, String response, Promise promise) {
        // Two promises are involved: mPromise belongs to the earlier call waiting on this callback
        // id, while promise answers this actionFinish call. A null mPromise still resolves
        // promise, with a message rather than a rejection.
        Promise mPromise = SuperRouterManager.getInstance().takePromise(callbackId);
        // the pending promise is removed once it has been taken
        SuperRouterManager.getInstance().removePromise(callbackId);
        if (mPromise == null) {
            promise.resolve("callbackId is invalid or rn action not invoked by rn");
        } else {
            // For example, a response of ok gives mPromise the string {"response":"ok"}, and
            // promise resolves to true.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(PARAM_RESPONSE, response);
                mPromise.resolve(jsonObject.toString());
                promise.resolve(true);
            } catch (JSONException e) {
                // On a JSON failure, both the waiting call and this call are rejected with the
                // same exception.
                mPromise.reject(e);
                promise.reject(e);
                AppLogger.get().e(TAG, "json exception", e);
            }
        }
    }

    @ReactMethod
    public void canMatchingByRoute(String route, Promise promise) {
        // Resolves with a JSON string such as {"result":true} when the manager can match the
        // route.
        JSONObject jsonObject = new JSONObject();
        try {
            boolean canRoute = SuperRouterManager.getInstance().canMatch(route);
            jsonObject.put(PARAM_RESULT, canRoute);
            promise.resolve(jsonObject.toString());
        } catch (JSONException e) {
            promise.reject(e);
            AppLogger.get().e(TAG, "json exception", e);
        }
    }

    @ReactMethod
    public void navigate(final String route, final Promise promise) {

        // onSuccess resolves with an empty JSON object for every scheme except navigate_rn_action.
        NavigateCallback navigateCallback = new NavigateCallback() {
            @Override
            public void onSuccess(String result, String scheme) {
                // an RN action is resolved later through actionFinish
                if (!scheme.equals("navigate_rn_action")) {
                    promise.resolve("{}");
                }
            }

            @Override
            public void onError(String errorCode, int errorMessage) {
                // The int argument becomes the rejection code as a string, and the errorCode
                // string is not passed on.
                promise.reject(String.valueOf(errorMessage), new Throwable());
            }
        };

        // The route table is loaded, and navigation deferred until it is ready, only when the
        // route does not match and the table is not ready yet. A ready table with no match
        // navigates directly and leaves the outcome to the manager.
        if (!SuperRouterManager.getInstance().canMatch(route) && !SuperRouterManager.getInstance().isRouteTableReady()) {
            SuperRouterManager.getInstance().loadRouteTable(new SuperRouterManager.RouteTableListener() {
                @Override
                public void onReady() {
                    SuperRouterManager.getInstance().navigate(route, promise, navigateCallback);
                }

                @Override
                public void onError() {
                    // A failure to load the table rejects without trying to navigate.
                    promise.reject("read router table error", new Throwable());
                }
            });
        } else {
            SuperRouterManager.getInstance().navigate(route, promise, navigateCallback);
        }
    }

    /**
     * Parses the JSON with Gson into a SuperRouterModel, passes format() of it to the manager, and
     * resolves true. Any exception on that path, including a parse failure, rejects the promise.
     */
    @ReactMethod
    public void registerRoute(String rawRouteTableJson, Promise promise) {
        try {
            SuperRouterModel model = GsonUtils.fromJson(rawRouteTableJson, SuperRouterModel.class);
            SuperRouterManager.getInstance().registerRoute(model.format());
            promise.resolve(true);
        } catch (Exception e) {
            AppLogger.get().e(TAG, "router parse error");
            promise.reject(e);
        }
    }

}
