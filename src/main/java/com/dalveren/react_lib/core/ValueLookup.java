/*
 * Looks up a NetService by a string id through its single get method.
 */
package com.dalveren.react_lib.core;

public interface ValueLookup {
    NetService get(String id);
}
