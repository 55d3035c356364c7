package com.dalveren.react_lib.core;

import java.util.Collections;
import java.util.Set;

/**
 * The default behaviour of the ReactAdapter members that an adapter hands back to: an adapter
 * registers no modules of its own.
 */
public final class ReactAdapterSupport {

    private ReactAdapterSupport() {
    }

    public static Set getModules(ReactAdapter adapter) {
        return Collections.emptySet();
    }
}
