/*
 * A final class with no members, so it carries no state or behavior.
 */
package com.dalveren.react_lib.core;

public final class ReactCoreUtil {
}
