/*
 * Declares an empty final class with no members.
 */
package com.dalveren.react_lib.core;

public final class ReactLibUtils2 {
}
