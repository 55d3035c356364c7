/*
 * Single no-argument callback: implementers run one action when execute is called.
 */
package com.dalveren.react_lib.core;

public interface Action2 {
    void execute();
}
