package com.dalveren.react_lib.core;

/**
 * The path a launcher answers to (NameMatcher: an exact name, RegexRoutePath: a pattern).
 */
public interface RoutePath2 {

    boolean matches(RouteKey key);
}
