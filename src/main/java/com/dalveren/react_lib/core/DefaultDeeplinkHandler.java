/*
 * Claims router models from two decoded module names whose pattern is empty, then re-routes the
 * current Activity's intent data and extras through OkRouter with two interceptors. canHandle only
 * inspects the model; handle validates it with DeepLinkUtils and needs the model's context to be
 * an Activity.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

/**
 * Default handler for router models of the two default modules with an empty pattern.
 */
public class DefaultDeeplinkHandler implements RouterModelHandler {
    public static final String TAG = DefaultDeeplinkHandler.class.getSimpleName();
    /**
     * Both module names are decoded once, when the class loads.
     */
    public static final String MODULE_PRIMARY = StringDecoder.applyKey("05161112", "uwvwuwvvv");
    public static final String MODULE_SECONDARY = StringDecoder.applyKey("030519", "vwuvwvvvw");

    @Override
    public boolean canHandle(SuperRouterModel routerModel) {
        String module = routerModel.module;
        String uri = routerModel.pattern;

        // The pattern must equal the empty string exactly; any other pattern for these modules
        // gives false.
        if ((module.equals(MODULE_PRIMARY) || module.equals(MODULE_SECONDARY))
                && uri.equals("")) {
            AdapterCore.getLogHandler().i(TAG, "matched by DefaultDeeplinkHandler");
            return true;
        }
        return false;
    }

    @Override
    public void handle(SuperRouterModel routerModel) {
        AdapterCore.getLogHandler().i(TAG, "handled deeplink by DefaultDeeplinkHandler");
        if (!DeepLinkUtils.checkRouterModel(routerModel)) {
            AdapterCore.getLogHandler().e(TAG, "DefaultDeeplinkHandler router is invalid");
            return;
        }
        // If the context is null or not an Activity, nothing is routed and only an error is
        // logged.
        Context context = routerModel.context.get();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = activity.getIntent();
            Uri uri = intent.getData();
            Bundle bundle = intent.getExtras();

            // The intent's data and extras are passed on as they are, and either may be null when
            // the intent carries none.
            OkRouter.routeByUri(uri)
                    .withExtras(bundle)
                    .withInterceptor(new SourceInterceptor(), 1)
                    .withInterceptor(new SceneRouteInterceptor(StringDecoder.applyKey("5A04121616015815160613", "uvwwuuwww")), 1)
                    .start(context);
        } else {
            AdapterCore.getLogHandler().e(TAG, "context is not Activity");
        }
    }
}
