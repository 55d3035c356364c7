/*
 * Supplies a Model value on demand; each implementation decides what get returns.
 */
package com.dalveren.react_lib.core;

public interface ModelProvider<Model> {
    Model get();
}
