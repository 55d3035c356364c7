/*
 * An observer base whose subclasses receive non-null values through onValue; onStart does nothing
 * unless it is overridden.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class ValueObserver<S> {
    public void onStart() {
    }

    public abstract void onValue(@NonNull S value);
}
