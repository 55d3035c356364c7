/*
 * An empty final class with no members or behavior.
 */
package com.dalveren.react_lib.core;

public final class Placeholder15 {
}
