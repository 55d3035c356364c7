package com.dalveren.react_lib.core;

import java.math.BigInteger;

public class BigIntegerConverter implements Converter<BigInteger> {
	@Override
	public BigInteger parse(String value) {
		// Null throws NullPointerException; non-numeric text throws NumberFormatException.
		return new BigInteger(value);
	}

	@Override
	public String format(BigInteger value) {
		return value.toString();
	}
}
