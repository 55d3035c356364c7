package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The router's processor chain (SuperRouterManager.registerProcessor / registerDefaultProcessors).
 * A route goes to the processors by order, highest first (the preprocessors AppDelegate registers
 * at 999 before the built-in ones at 5), and in registration order within one order; each one
 * handles the route or passes it on to the rest.
 */
public class SuperRouterProcessors {
    private static final SuperRouterProcessors INSTANCE = new SuperRouterProcessors();

    private final List<RequestFactory> factories = new ArrayList<>();
    private final List<Integer> orders = new ArrayList<>();

    public static SuperRouterProcessors getInstance() {
        return INSTANCE;
    }

    public synchronized SuperRouterProcessors register(RequestFactory factory, int order) {
        int i = 0;
        while (i < orders.size() && orders.get(i) >= order) {
            i++;
        }
        factories.add(i, factory);
        orders.add(i, order);
        return this;
    }

    public RouterModelHolder process(SuperRouterModel model) {
        HandlerStack<RequestFactory> stack = new HandlerStack<>();
        synchronized (this) {
            for (int i = factories.size() - 1; i >= 0; i--) {
                stack.push(factories.get(i));
            }
        }
        return new SuperRouterChain(model, stack).getRouter();
    }
}
