/*
 * Offers a static init entry point that does nothing.
 */
package com.dalveren.react_lib.core;

public final class EmptyInitializer {

    public static void init() {
    }
}
