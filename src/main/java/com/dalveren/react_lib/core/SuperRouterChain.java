/*
 * Pairs a router model with a stack of request factories and hands router lookup to whichever
 * factory is next on the stack.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

public class SuperRouterChain implements SuperRouterProvider {
    public static final String TAG = "sq9";
    public final SuperRouterModel model;
    public final HandlerStack<RequestFactory> handlers;

    public SuperRouterChain(SuperRouterModel model, HandlerStack<RequestFactory> handlers) {
        this.handlers = handlers;
        this.model = model;
    }

    @Override
    public RouterModelHolder getRouter() {
        // Each call pops one factory and passes this chain to it, so a further getRouter call
        // reaches the next factory; an empty stack yields a holder wrapping null.
        if (!this.handlers.isEmpty()) {
            RequestFactory factory = this.handlers.pop();
            return factory.createRequest(this);
        } else {
            return new RouterModelHolder(null);
        }
    }

    @Override
    public SuperRouterModel getModel() {
        return this.model;
    }
}
