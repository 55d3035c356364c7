/*
 * An empty final class with no members, so there is nothing on it to call.
 */
package com.dalveren.react_lib.core;

public final class Placeholder5 {
}
