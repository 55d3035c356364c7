/*
 * Contract for router model handlers: canHandle tests a SuperRouterModel, handle processes it.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

public interface RouterModelHandler {
    void handle(SuperRouterModel model);

    boolean canHandle(SuperRouterModel model);
}
