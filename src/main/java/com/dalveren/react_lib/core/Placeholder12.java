/*
 * Declares an empty final class that has no members.
 */
package com.dalveren.react_lib.core;

public final class Placeholder12 {
}
