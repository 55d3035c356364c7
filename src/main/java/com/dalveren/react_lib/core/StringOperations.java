/*
 * Declares three string operations, each taking a path and a value.
 */
package com.dalveren.react_lib.core;

public interface StringOperations {

    String resolve(String path, String value);

    String format(String path, String value);

    boolean matches(String path, String value);
}
