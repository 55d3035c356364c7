/*
 * Empty final class declaring no fields, methods or behaviour of its own.
 */
package com.dalveren.react_lib.core;

public final class ReactCorePlaceholder {
}
