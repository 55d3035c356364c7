/*
 * Declares one method that builds a RouterModelHolder from a SuperRouterProvider.
 */
package com.dalveren.react_lib.core;

public interface RequestFactory {
    RouterModelHolder createRequest(SuperRouterProvider requestQueue);
}
