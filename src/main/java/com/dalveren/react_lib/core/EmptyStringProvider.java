/*
 * Static helper returning an empty string; the KeyProvider argument is ignored.
 */
package com.dalveren.react_lib.core;

public final class EmptyStringProvider {
    public static String emptyString(KeyProvider self) {
        return "";
    }

}
