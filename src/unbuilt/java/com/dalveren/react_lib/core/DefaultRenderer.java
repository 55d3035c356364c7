/*
 * Declares a final subclass of MathUtils5 with no members of its own.
 */
package com.dalveren.react_lib.core;

public final class DefaultRenderer extends MathUtils5 {
}
