/*
 * A lifecycle contract for starting, pausing, resuming, cancelling, closing and releasing an
 * object.
 */
package com.dalveren.react_lib.core;

public interface Releasable {
    void cancel();

    boolean close();

    void release();

    void start6();

    void pause();

    void resume();
}
