/*
 * Declares an empty final utility class with no members.
 */
package com.dalveren.react_lib.core;

public final class ReactLibUtils {
}
