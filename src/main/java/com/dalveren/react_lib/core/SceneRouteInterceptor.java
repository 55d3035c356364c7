package com.dalveren.react_lib.core;

import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.rn.helper.ShopeeSceneLinkHelper;

/**
 * Routes a scene link: a URI whose path is the scene path is handed with its query parameters to
 * the scene link handler and routing ends; any other URI passes on.
 */
public class SceneRouteInterceptor extends BaseInterceptor {
    public final String scenePath;

    public SceneRouteInterceptor(String scenePath) {
        super();
        this.scenePath = scenePath;
    }

    @Override
    public RouteResult handle(RequestProvider requestProvider) {
        Uri uri = requestProvider.getRequest().getUri();
        if (uri != null && TextUtils.equals(uri.getPath(), scenePath)) {
            ShopeeSceneLinkHelper.handleSceneLink(BundleHelper.uriToBundle(uri));
            return null;
        }
        return requestProvider.getRequestConfig();
    }
}
