package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;

/** Native router models of type action whose path the app's route table holds: the page that does the action opens. */
public class PageActionHandler implements RouterModelHandler {

    @Override
    public boolean canHandle(SuperRouterModel model) {
        return OpenPageHandler.routesTo(model, null) && SuperRouterConstants.RouteTypes.actionType.equals(model.identifier.type);
    }

    @Override
    public void handle(SuperRouterModel model) {
        OpenPageHandler.open(model);
    }
}
