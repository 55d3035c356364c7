package com.dalveren.react_lib.core;

/**
 * Finds the launcher of a key, or null; HandlerRegistry asks each resolver of the key's type.
 */
public interface RouteResolver {

    ActivityLauncher2 resolve(RouteKey key);
}
