/*
 * Something that reports a name and a description as strings.
 */
package com.dalveren.react_lib.core;

public interface TypedName {
    String getName();
    String getDescription();
}
