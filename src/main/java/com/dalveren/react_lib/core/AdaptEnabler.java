package com.dalveren.react_lib.core;

/** Whether a media screen's {@link ProxyResources} adapt. */
public interface AdaptEnabler {
    boolean isEnabled();
}
