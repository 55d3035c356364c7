/*
 * A final class with no members, fields or behaviour.
 */
package com.dalveren.react_lib.core;

public final class PlaceholderHolder6 {
}
