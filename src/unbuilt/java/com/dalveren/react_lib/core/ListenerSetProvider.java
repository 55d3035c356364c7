/*
 * Interface supplying a non-null set of RequestManager instances as listeners.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.Set;

public interface ListenerSetProvider {
    @NonNull
    public Set<RequestManager> getListeners();
}
