/*
 * A final class that declares no fields, constructors or methods.
 */
package com.dalveren.react_lib.core;

public final class EmptyHolder15 {
}
