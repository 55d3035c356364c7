/*
 * Routes a request into a React screen when it comes from an Activity and its URL starts with the
 * React SDK host. Handled requests return null; every other request gets
 * requestProvider.getRequestConfig() back. Before opening a screen, it pops the top React activity
 * if the URL ends with that activity's module name, so the push that follows takes its place. When
 * the request has extras, one marker string in the URL turns them into a JsModule function call
 * instead of navigation. Other extras are copied into a params map and pushed with offsets read
 * from the extras.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.react.JsModule;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.activity.BaseReactActivity;
import com.dalveren.navigator.options.PushOption;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ReactRouteInterceptor extends BaseInterceptor {

    /**
     * Key names are built at class load by StringDecoder.applyKey from a literal and a key string;
     * the flag and mode keys name the extras read as push offsets.
     */
    public static final String KEY_ROUTE_TYPE = StringDecoder.applyKey("313724183E18021007161006021804","uuvvwvvuu");
    public static final String KEY_PUSH_FLAG = StringDecoder.applyKey("071A063418001B02","wuvwwuuvu");
    public static final String KEY_PUSH_MODE = StringDecoder.applyKey("0700051D3218031004361B1F18","wuvuwvwuv");

    @Override
    public RouteResult handle(RequestProvider requestProvider) {
        Request3 request = requestProvider.getRequest();
        if (requestProvider.getContext() instanceof Activity && !TextUtils.isEmpty(request.getUrl()) && request.getUrl().startsWith(ReactSDKEnvironment.get().getReactInterface().getHost())) {
            Bundle extras = request.getExtras();
            if (AppManager.getInstance().getTopActivity() != null && AppManager.getInstance().getTopActivity() instanceof DbBaseReactActivity) {
                BaseReactActivity topReactActivity = (BaseReactActivity) AppManager.getInstance().getTopActivity();
                // Pops only when the URL ends with the top activity's module name; for example,
                // with top module Home and URL host/Home, that screen is popped before the push
                // below.
                if (topReactActivity != null && topReactActivity.getParam() != null && request.getUrl().endsWith(topReactActivity.getParam().getModuleName())) {
                    ReactSDKEnvironment.get().pop(topReactActivity, null);
                }
            }

            if (extras != null) {
                if (!TextUtils.isEmpty(request.getUrl()) && request.getUrl().contains(StringDecoder.applyKey("071B5A37051F1A061210580719591514181C1C1B121E1258383F333139305A26363233","uuuwvwuvw"))){
                    JsModule.callFunction(StringDecoder.applyKey("3A1C11131B123B1913021910","wuuwwwvvw"),
                            StringDecoder.applyKey("1F021805","uwuuvuwvv"),extras);
                }else{
                    // Copies every extra, key by key, into a plain map, because push takes a
                    // HashMap rather than a Bundle.
                    HashMap<String, Object> params = new HashMap<>();
                    Set<String> keys = extras.keySet();
                    Iterator<String> iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        params.put(key,extras.get(key));
                    }
                    PushOption pushOption = new PushOption();
                    // getInt returns 0 when an offset extra is missing.
                    pushOption.setOffsetX(extras.getInt(KEY_PUSH_FLAG, 0));
                    pushOption.setOffsetY(extras.getInt(KEY_PUSH_MODE, 0));
                    ReactSDKEnvironment.get().push((Activity) requestProvider.getContext(), request.getUrl(), params,pushOption);
                }
            } else {
                // With no extras, the URL is pushed with neither params nor push options.
                ReactSDKEnvironment.get().push((Activity) requestProvider.getContext(), request.getUrl());
            }
            return null;
        }

        return requestProvider.getRequestConfig();
    }
}
