/*
 * Defines four integer state constants, zero to three, inside a source-only annotation that the
 * compiler discards.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StateCode {

	public static final int STATE_ZERO = 0x0;
	public static final int STATE_ONE = 0x1;
	public static final int STATE_TWO = 0x2;
	public static final int STATE_THREE = 0x3;

}
