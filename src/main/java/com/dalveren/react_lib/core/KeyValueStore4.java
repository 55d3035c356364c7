/*
 * Minimal store that maps string keys to ResourceResponse values through get and put.
 */
package com.dalveren.react_lib.core;

public interface KeyValueStore4 {
    ResourceResponse get(String str);

    void put(String str, ResourceResponse resourceResponse);
}
