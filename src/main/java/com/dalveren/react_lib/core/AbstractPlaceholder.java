/*
 * Declares an abstract class with no members, so subclasses inherit only Object behavior.
 */
package com.dalveren.react_lib.core;

public abstract class AbstractPlaceholder {
}
