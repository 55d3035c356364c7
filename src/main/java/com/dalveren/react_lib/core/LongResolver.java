package com.dalveren.react_lib.core;

/**
 * Converts a string to a primitive {@code long}.
 */
public interface LongResolver {
	
	/**
	 * Returns a primitive, so an implementation cannot signal absence with null.
	 */
	default long resolveLong(final String string) {
		return 0L;
	}
	
}
