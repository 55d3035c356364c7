/*
 * Empty class with no fields or methods; it only declares a type.
 */
package com.dalveren.react_lib.core;

public class Placeholder6 {
}
