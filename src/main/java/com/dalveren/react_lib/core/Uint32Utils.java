/*
 * Arithmetic on unsigned 32-bit counters held in long, rejecting any value outside 0 to
 * MAX_UINT32.
 */
package com.dalveren.react_lib.core;

public final class Uint32Utils {
	public static final long MAX_UINT32 = 4294967295L;
	
	
	public static long next(long value) {
		
		if (value < 0L || value > MAX_UINT32) {
			throw new IllegalArgumentException(value + " out of range");
		}
		
		// next(4294967295) wraps to 0; next(7) is 8.
		return (value == MAX_UINT32) ? 0 : (value + 1);
	}
	
	
	// Difference of two unsigned 32-bit values, wrapped into the int range.
	public static int diff(long lhs, long rhs) {
		
		if (lhs < 0L || lhs > MAX_UINT32) {
			throw new IllegalArgumentException(lhs + " out of range");
		}
		
		
		if (rhs < 0L || rhs > MAX_UINT32) {
			throw new IllegalArgumentException(rhs + " out of range");
		}
		
		
		long diff = lhs - rhs;
		
		
		// Only lhs = MAX_UINT32 with rhs = 0 reaches this branch, which turns 4294967295 into -1.
		if (diff >= MAX_UINT32) {
			diff -= MAX_UINT32 + 1;
		}
		
		
		else if (diff < -MAX_UINT32) {
			diff += MAX_UINT32 + 1;
		}
		
		
		// The cast keeps the low 32 bits: 0 minus 4294967295 becomes 1, and 3000000000 minus 0
		// becomes -1294967296.
		return (int)diff;
	}
}
