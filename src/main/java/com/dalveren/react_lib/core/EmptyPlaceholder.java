/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalveren.react_lib.core;

public class EmptyPlaceholder {
}
