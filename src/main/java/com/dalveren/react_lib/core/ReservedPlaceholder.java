/*
 * An empty final class with no fields or methods, which cannot be extended.
 */
package com.dalveren.react_lib.core;

public final class ReservedPlaceholder
{}
