package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;

/**
 * Built-in processor of native routes (platform "native"): the native action handlers registered
 * with SuperRouterManager take them; other routes are passed on.
 */
public class BuiltinRouterProcessor1 implements RequestFactory {
    public static final String TAG = "BuiltinNativeProcessor";

    @Override
    public RouterModelHolder createRequest(SuperRouterProvider chain) {
        SuperRouterModel model = chain.getModel();
        if (!DeepLinkUtils.checkRouterModel(model)
                || !SuperRouterConstants.RouteTypes.nativeType.equalsIgnoreCase(model.identifier.platform)) {
            return chain.getRouter();
        }
        RouterModelHolder holder = new RouterModelHolder(model);
        AdapterCore.getLogHandler().i(TAG, "process native router = " + model);
        if (SuperRouterManager.getInstance().handleNativeAction(model)) {
            holder.markHandled();
        }
        return holder;
    }
}
