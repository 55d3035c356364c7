package com.dalveren.react_lib.core;

/**
 * Implemented by objects holding a resource released through dispose().
 */
public interface Disposable2 {
    /**
     * Disposes the resource.
     */
    void dispose();
}
