/*
 * Declares a final class with no declared fields or methods.
 */
package com.dalveren.react_lib.core;

public final class ReservedHolder {
}
