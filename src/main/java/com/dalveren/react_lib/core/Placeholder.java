/*
 * An empty final class with no members or behaviour.
 */
package com.dalveren.react_lib.core;

public final class Placeholder {
}
