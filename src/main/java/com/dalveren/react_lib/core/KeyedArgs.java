/*
 * Exposes a type, an argument array and a key; SEPARATOR holds one NUL character.
 */
package com.dalveren.react_lib.core;

public interface KeyedArgs {
    String getType();
    Object[] getArgs();

    String SEPARATOR = "\0";
    String getKey();
}
