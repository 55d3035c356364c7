/*
 * Abstract predicate; subclasses decide whether a given Task3 description matches.
 */
package com.dalveren.react_lib.core;

public abstract class Filter2 {
    public abstract boolean matches(Task3 description);
}
