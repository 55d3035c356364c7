/*
 * A final class with no declared members; only the implicit public constructor exists.
 */
package com.dalveren.react_lib.core;

public final class EmptyUtility {
}
