package com.dalveren.react_lib.core;

/** A listener the runtime registry keeps (RuntimeRegistry.addListener). */
public interface RuntimeListener {
}
