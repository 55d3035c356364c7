/*
 * Creates a ReactChoreographerAdapter2 on the first getChoreographer call while the public field
 * is still null. Later calls return the same stored instance.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.reactframework.api.react.modules.core.IReactChoreographer;

public class ReactChoreographerProvider2 implements Executor2 {
    public IReactChoreographer reactChoreographer;

    @Override
    public IReactChoreographer getChoreographer() {
        if(reactChoreographer == null) {
            reactChoreographer = new ReactChoreographerAdapter2();
        }
        return reactChoreographer;
    }

}
