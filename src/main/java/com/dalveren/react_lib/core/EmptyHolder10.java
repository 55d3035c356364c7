/*
 * Declares a final class that has no fields, methods or constructors.
 */
package com.dalveren.react_lib.core;

public final class EmptyHolder10 {}
