/*
 * Callback contract for routing. An implementer receives navigation results, errors, URL changes,
 * received path parameters, route models with or without a LoginListener, and failure or result
 * codes.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

import java.util.Map;

public interface SuperRouterHandler3 {
    void onNavigateResult(int code, String message, String data);

    void onError(String error);

    void onUrlChanged(String oldUrl, String newUrl);

    void onParamsReceived(String path, Map<String, String> params);

    void handleCallback(LoginListener listener);

    void handleRoute(SuperRouterModel superRouterModel);

    void handleRouteWithCallback(SuperRouterModel superRouterModel, LoginListener loginListener);

    void onFailure(int errorCode, String errorMessage, String url);

    void onResultWithCode(int resultCode, String errorCode, String errorMessage, int url, String message);
}
