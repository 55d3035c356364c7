/*
 * Single-method interface that supplies a pattern string on demand.
 */
package com.dalveren.react_lib.core;

public interface PatternProvider {
    String getPattern();
}
