package com.dalveren.react_lib.core;

public class Callbacks {
    /**
     * Callback with no arguments and no result; used only for side effects.
     */
    public interface Action {
        void invoke();
    }
}
