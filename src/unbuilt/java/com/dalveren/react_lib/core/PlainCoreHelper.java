/*
 * Final subclass of BaseCoreHelper that adds no members of its own.
 */
package com.dalveren.react_lib.core;

public final class PlainCoreHelper extends BaseCoreHelper {
}
