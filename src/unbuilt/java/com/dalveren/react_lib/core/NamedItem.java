/*
 * An ErrorCode that also provides a name string.
 */
package com.dalveren.react_lib.core;

public interface NamedItem extends ErrorCode {

    String getName();
}
