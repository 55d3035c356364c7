package com.dalveren.react_lib.core;

/**
 * A simple holder to pass a flag around.
 */
public class FlagHolder3 {
    /**
     * Mutable, so a callee can set it and the caller sees the change.
     */
    public boolean flag;

    public FlagHolder3(boolean f){
        flag = f;
    }
}
