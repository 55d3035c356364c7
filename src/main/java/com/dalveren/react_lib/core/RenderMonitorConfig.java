package com.dalveren.react_lib.core;

/**
 * Whether the RN render monitor runs; the app registers its implementation in ServiceLocator2
 * (BaseBizLifeCycle) and the navigate module reads it.
 */
public interface RenderMonitorConfig {

    boolean isMdapRnRenderMonitorEnabled();
}
