package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Bundle;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;

import java.util.Map;

import id.co.zennevik.digitalbank.senhshs.VerificationSession;

/**
 * Native router models of type page whose path the app's route table holds: the page opens with the
 * model's config as extras. The facial verification session has its own handler.
 */
public class OpenPageHandler implements RouterModelHandler {
    public static final String TAG = OpenPageHandler.class.getSimpleName();

    @Override
    public boolean canHandle(SuperRouterModel model) {
        return routesTo(model, null) && SuperRouterConstants.RouteTypes.pageType.equals(model.identifier.type)
                && !VerificationSession.class.getName().equals(OkRouter.getRouteTable().get(model.identifier.path));
    }

    @Override
    public void handle(SuperRouterModel model) {
        open(model);
    }

    /** A native model whose path the route table holds (and, when page is given, leads to that page). */
    static boolean routesTo(SuperRouterModel model, String page) {
        if (!DeepLinkUtils.checkRouterModel(model) || !SuperRouterConstants.RouteTypes.nativeType.equalsIgnoreCase(model.identifier.platform)) {
            return false;
        }
        String target = OkRouter.getRouteTable().get(model.identifier.path);
        return target != null && (page == null || page.equals(target));
    }

    static Bundle extras(SuperRouterModel model) {
        Bundle extras = new Bundle();
        if (model.identifier.config != null) {
            for (Map.Entry<String, String> entry : model.identifier.config.entrySet()) {
                extras.putString(entry.getKey(), entry.getValue());
            }
        }
        return extras;
    }

    /** Opens the model's page from the top activity, else the model's context, else the application. */
    static void open(SuperRouterModel model) {
        Context context = AppManager.getInstance().getTopActivity();
        if (context == null && model.context != null) {
            context = model.context.get();
        }
        if (context == null) {
            context = AppProxy.getInstance().getContext();
        }
        AdapterCore.getLogHandler().i(TAG, "open " + model.identifier.path);
        OkRouter.routeByString(model.identifier.path).withBundle(extras(model)).start(context);
    }
}
