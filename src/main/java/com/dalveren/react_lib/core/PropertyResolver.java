/*
 * Single-method contract mapping one input string to a transformed output string.
 */
package com.dalveren.react_lib.core;

public interface PropertyResolver {
    String transform(String input);
}
