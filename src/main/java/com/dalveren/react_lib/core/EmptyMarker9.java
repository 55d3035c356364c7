/*
 * Declares an empty class with no fields or methods.
 */
package com.dalveren.react_lib.core;

public class EmptyMarker9 {}
