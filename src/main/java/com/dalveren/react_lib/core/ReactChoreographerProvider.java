/*
 * Supplies a choreographer, creating a ReactChoreographerAdapter on first request and reusing it
 * afterward.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.reactframework.api.react.modules.core.IReactChoreographer;

public class ReactChoreographerProvider implements Executor2 {
    /**
     * Public and assignable, so a caller can inject its own choreographer before the first
     * request.
     */
    public IReactChoreographer choreographer;

    @Override
    public IReactChoreographer getChoreographer() {
        if (choreographer == null) {
            choreographer = new ReactChoreographerAdapter();
        }
        return choreographer;
    }
}
