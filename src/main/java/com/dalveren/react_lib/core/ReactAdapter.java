package com.dalveren.react_lib.core;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * React slot of AdapterCore: the current React context, the packages and the instance manager.
 * Without an adapted provider there is no React runtime, so nothing is returned.
 */
public interface ReactAdapter {
    default ReactInstance2 getReactContextImpl() { return null; }
    default List<?> getPackages(Context context) { return Collections.emptyList(); }
    default List<?> getCorePackages(Context context) { return Collections.emptyList(); }
    default Object getReactInstanceManager() { return null; }
    default Set getModules() { return Collections.emptySet(); }
}
