/*
 * resolveName returns null for any input, ignoring both arguments.
 */
package com.dalveren.react_lib.core;

public final class NameResolver {
    public static String resolveName(FieldNaming.FieldInfo fieldInfo, String fieldName) {
        return null;
    }
}
