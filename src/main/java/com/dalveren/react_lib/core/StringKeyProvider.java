/*
 * Looks up a KeyedValue by its string key.
 */
package com.dalveren.react_lib.core;

public interface StringKeyProvider {
    KeyedValue get(String key);
}
