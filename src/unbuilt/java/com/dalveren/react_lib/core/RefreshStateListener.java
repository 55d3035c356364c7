/*
 * Callback given a refresh host with its old and new RefreshState on a state change; its use is
 * restricted to the library, its group and subclasses.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshStateListener {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshHost refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
