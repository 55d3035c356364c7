/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.dalveren.react_lib.core;

public class EmptyPlaceholder3 {
}
