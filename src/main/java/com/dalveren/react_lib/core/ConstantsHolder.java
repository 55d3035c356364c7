/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.dalveren.react_lib.core;

public final class ConstantsHolder {
}
