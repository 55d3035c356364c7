package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built-in processor of web routes (platform "web"): the navigate handler opens the route's url in
 * the web page route, with the route's own (non-router) parameters as its data; other routes are
 * passed on.
 */
public class BuiltinRouterProcessor3 implements RequestFactory {
    public static final String TAG = "BuiltinWebProcessor";

    @Override
    public RouterModelHolder createRequest(SuperRouterProvider chain) {
        SuperRouterModel model = chain.getModel();
        if (!DeepLinkUtils.checkRouterModel(model)
                || !SuperRouterConstants.RouteTypes.webType.equalsIgnoreCase(model.identifier.platform)) {
            return chain.getRouter();
        }
        RouterModelHolder holder = new RouterModelHolder(model);
        SuperRouterHandler3 handler = SuperRouterManager.getInstance().getNavigateHandler();
        if (handler == null) {
            AdapterCore.getLogHandler().e(TAG, "ISuperRouterNavigateHandler is not implemented");
            DeepLinkUtils.handleErrorRouteByRn(model.universalLink, SuperRouterConstants.ResultCodes.code1000005);
            return holder;
        }
        String tag = model.identifier.config == null ? null
                : model.identifier.config.get(SuperRouterConstants.LinkParams.rootTagKey);
        if (TextUtils.isEmpty(tag) || !TextUtils.isDigitsOnly(tag)) {
            tag = "-1";
        }
        JSONObject data = new JSONObject();
        try {
            data.put(SuperRouterConstants.RouteParamKeys.urlKey, model.identifier.path);
            data.put(SuperRouterConstants.RouteParamKeys.dataKey,
                    DeepLinkUtils.buildNormalConfig(model.identifier.config).toString());
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e(TAG, "build web data error", e);
            DeepLinkUtils.handleErrorRouteByRn(model.universalLink, SuperRouterConstants.ResultCodes.code1000001);
            return holder;
        }
        handler.onNavigateResult(Integer.parseInt(tag), SuperRouterConstants.RouteParamKeys.webPath, data.toString());
        return holder.markHandled();
    }
}
