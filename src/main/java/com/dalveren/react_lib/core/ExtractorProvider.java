/*
 * Declares no members of its own beyond those of WritableMap2.
 */
package com.dalveren.react_lib.core;

public interface ExtractorProvider extends WritableMap2 {}
