/*
 * Adds no members of its own; it only subclasses BaseApiHelper and inherits its behavior
 * unchanged.
 */
package com.dalveren.react_lib.core;

public class BaseViewWrapper extends BaseApiHelper {
}
