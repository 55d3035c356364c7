/*
 * Keeps a process-wide registry of RouteResolvers grouped by an integer type and asks them in turn
 * to turn a RouteKey into an ActivityLauncher2. register must run for a type before resolve can
 * find anything for it. resolve returns the first non-null launcher, or null when no resolver for
 * that type gives one.
 */
package com.dalveren.react_lib.core;

import android.util.SparseArray;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class HandlerRegistry {

    public static HandlerRegistry instance;

    /**
     * Synchronized lazy creation; until the first call, peekInstance returns null.
     */
    public synchronized static HandlerRegistry getInstance() {
        if (instance == null) {
            instance = new HandlerRegistry();
        }
        return instance;
    }

    public SparseArray<Set<RouteResolver>> handlersByType = new SparseArray();

    public void register(int type, RouteResolver handler) {
        Set<RouteResolver> handlers = handlersByType.get(type);
        if (handlers == null) {
            handlers = new HashSet<>();
        }
        handlers.add(handler);
        // The put is needed for a newly created set; for an existing set it stores the same object
        // again.
        handlersByType.put(type, handlers);
    }

    public ActivityLauncher2 resolve(RouteKey key) {
        int type = key.getType();
        Set<RouteResolver> handlers = handlersByType.get(type);
        if (handlers != null) {
            // HashSet order is unspecified, so when several resolvers return a launcher, which one
            // wins does not follow registration order.
            Iterator<RouteResolver> it = handlers.iterator();
            while (it.hasNext()) {
                RouteResolver resolver = it.next();
                ActivityLauncher2 launcher = resolver.resolve(key);
                if (launcher != null) {
                    return launcher;
                }
            }
        }
        return null;
    }

    public static HandlerRegistry peekInstance() {
        return instance;
    }
}
