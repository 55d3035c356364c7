package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.reactframework.api.react.modules.core.IReactChoreographer;

/**
 * The core modules of the framework build: its choreographer (DBBaseView posts layout passes there).
 */
public interface Executor2 {

    IReactChoreographer getChoreographer();
}
