/*
 * Mutable holder that pairs a numeric error code with a message, plus two level constants.
 */
package com.dalveren.react_lib.core;

public class ErrorInfo {

	public int code;
	public String message;

	public ErrorInfo(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public static final int LEVEL_LOW = 1;
	public static final int LEVEL_HIGH = 2;
}
