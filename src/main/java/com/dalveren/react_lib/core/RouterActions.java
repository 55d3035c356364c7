/*
 * Dispatches a route by handing the given login listener to the handler's handleCallback, with no
 * other work done here.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

public final class RouterActions {

    public static void dispatchRoute(
            SuperRouterHandler3 superRouterHandler,
            SuperRouterModel routerModel,
            LoginListener listener) {
        superRouterHandler.handleCallback(listener);
    }
}
