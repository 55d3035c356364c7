/*
 * Callback reporting a state change for a TransportContext, with a second form that carries an
 * extra boolean flag.
 */
package com.dalveren.react_lib.core;

public interface StateChangeListener2 {
    void onStateChanged(TransportContext transportContext, int state);

    void onStateChangedWithFlag(TransportContext transportContext, int state, boolean flag);
}
