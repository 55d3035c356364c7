/*
 * Empty final class declaring no fields, methods or constructors.
 */
package com.dalveren.react_lib.core;

public final class ReservedHolder5 {
}
