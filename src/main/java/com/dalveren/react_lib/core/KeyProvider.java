/*
 * Exposes one string key from an implementing object through getKey.
 */
package com.dalveren.react_lib.core;

public interface KeyProvider {
    String getKey();
}
