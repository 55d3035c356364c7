/*
 * Final class that declares no fields or methods.
 */
package com.dalveren.react_lib.core;

public final class EmptyHolder6 {
}
