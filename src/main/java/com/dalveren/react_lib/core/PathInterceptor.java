package com.dalveren.react_lib.core;

import android.content.ComponentName;
import android.content.Intent;

import com.dalveren.bke.lib.router.bean.RouteStatus;

/**
 * Sends a link that no page of the route table takes to the page registered under path, which
 * receives the link as its data; other results pass through.
 */
public class PathInterceptor extends BaseInterceptor {
    public final String path;

    public PathInterceptor(String path) {
        super();
        this.path = path;
    }

    @Override
    public RouteResult handle(RequestProvider provider) {
        RouteResult result = provider.getRequestConfig();
        String page = OkRouter.getRouteTable().get(path);
        if (result == null || result.getStatus() != RouteStatus.NOT_FOUND || page == null || provider.getContext() == null) {
            return result;
        }
        Request3 request = provider.getRequest();
        Intent intent = new Intent(request.getAction());
        intent.setComponent(new ComponentName(provider.getContext().getPackageName(), page));
        intent.setData(request.getUri());
        intent.putExtra(OkRouter.RAW_URI_KEY, request.getUrl());
        intent.putExtras(request.getExtras());
        intent.addFlags(request.getFlags());
        RouteResult routed = RouteResult.create(RouteStatus.SUCCEED, null);
        routed.setResult(intent);
        return routed;
    }
}
