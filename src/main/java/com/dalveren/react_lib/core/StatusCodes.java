/*
 * Integer constants: modes numbered 0 to 2, and status codes where 0 is the default and negatives
 * mark other outcomes.
 */
package com.dalveren.react_lib.core;

public class StatusCodes {

	public static final int MODE_NONE = 0;

	public static final int MODE_PRIMARY = 1;

	public static final int MODE_SECONDARY = 2;

	public static final int CODE_DEFAULT = 0;
	public static final int CODE_NONE = -1;
	public static final int CODE_UNSUPPORTED = -2;
	public static final int CODE_INVALID = -100;
}
