/*
 * Converts BigInteger values to and from their decimal string form for Simple XML serialization.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

import java.math.BigInteger;

public class BigIntegerConverter implements Transform<BigInteger> {
	@Override
	public BigInteger read(String value) {
		// Throws NumberFormatException for text that is not a valid integer.
		return new BigInteger(value);
	}

	@Override
	public String write(BigInteger value) {
		return value.toString();
	}
}
