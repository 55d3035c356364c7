/*
 * Passes each response straight to the callback's onEvent and ignores the index.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public class ForwardingVisitor<T extends Callback5> implements ResultCallback9<T> {
    @Override
    public void onResult(@NonNull Response2 response, int index, T callback) {
        callback.onEvent(response);
    }
}
