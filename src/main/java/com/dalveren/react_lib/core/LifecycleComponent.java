package com.dalveren.react_lib.core;

/** A page component whose lifecycle hooks FragmentLifecycleHelper supplies the defaults of. */
public interface LifecycleComponent {
}
