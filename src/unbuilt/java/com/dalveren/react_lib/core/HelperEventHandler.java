/*
 * Offers a static handle entry point that accepts a HelperEvent.
 */
package com.dalveren.react_lib.core;

public final class HelperEventHandler {
    public static void handle(HelperEvent event) {

    }
}
