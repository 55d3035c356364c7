/*
 * Listener-set provider that always reports no RequestManager listeners, returning the shared
 * immutable empty set.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

public final class EmptyHeaderSet implements ListenerSetProvider {
    @NonNull
    @Override
    public Set<RequestManager> getListeners() {
        return Collections.emptySet();
    }
}
