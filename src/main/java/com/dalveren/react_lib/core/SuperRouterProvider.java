package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

/**
 * The chain a router processor works in: the route being processed, and the result of the
 * processors after it (a processor that does not take the route passes it on with getRouter).
 */
public interface SuperRouterProvider {
    SuperRouterModel getModel();

    RouterModelHolder getRouter();
}
