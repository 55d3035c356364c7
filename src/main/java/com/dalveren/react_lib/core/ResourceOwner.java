package com.dalveren.react_lib.core;

/**
 * Whoever a resource request is made for (ResourceRequest.setOwner).
 */
public interface ResourceOwner {
}
