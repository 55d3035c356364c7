/*
 * Single-method contract that maps a string and a replacement string to a result string.
 */
package com.dalveren.react_lib.core;

public interface StringTransformer3 {
	public String transform(String param, String replacement);
}
