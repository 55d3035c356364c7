package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

import id.co.zennevik.digitalbank.senhshs.VerificationSession;

/** Native router models that lead to the facial verification session: it opens with the model's config. */
public class VerificationSessionHandler implements RouterModelHandler {

    @Override
    public boolean canHandle(SuperRouterModel model) {
        return OpenPageHandler.routesTo(model, VerificationSession.class.getName());
    }

    @Override
    public void handle(SuperRouterModel model) {
        OpenPageHandler.open(model);
    }
}
