package com.dalveren.react_lib.core;

/** Data-binding command of the view models: runs its action when the bound view fires. */
public class BooleanCallback<T> {
    private final VoidCallback action;

    public BooleanCallback(VoidCallback action) {
        this.action = action;
    }

    public void execute(T value) {
        if (action != null) {
            action.call();
        }
    }
}
