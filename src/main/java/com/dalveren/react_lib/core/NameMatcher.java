/*
 * Route predicate matching a RouteKey whose path equals the given name exactly and
 * case-sensitively.
 */
package com.dalveren.react_lib.core;

public class NameMatcher implements RoutePath2 {

    public final String name;

    public NameMatcher(String name) {
        this.name = name;
    }

    @Override
    public boolean matches(RouteKey key) {
        return name.equals(key.getPath());
    }
}
