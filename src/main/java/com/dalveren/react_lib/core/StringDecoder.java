package com.dalveren.react_lib.core;

import org.apache.commons.codec.DecoderException;

/**
 * String-only decoder. Input that cannot be decoded raises the checked DecoderException from
 * Commons Codec.
 */
public interface StringDecoder extends ObjectDecoder{
	/**
	 * Decodes a String and returns a String.
	 * 
	 * @param pString
	 *            a String to decode
	 * @return A string that has been decoded
	 * @throws DecoderException
	 *             if the String cannot be decoded
	 */
	public String decode(final String pString) throws DecoderException;
	

	/**
	 * The app's hidden strings (an encoded literal and its key) are read through NativeCipher.
	 */
	static String decode(final String encoded, final String key) {
		return NativeCipher.applyKey(encoded, key);
	}

	static String applyKey(final String encoded, final String key) {
		return NativeCipher.applyKey(encoded, key);
	}

	static String decrypt(final String encoded, final String key) {
		return NativeCipher.applyKey(encoded, key);
	}
}
