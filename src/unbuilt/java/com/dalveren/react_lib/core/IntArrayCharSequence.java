/*
 * Presents a slice of an int array as a CharSequence of space-separated numbers. The text is built
 * once and cached until setValues is called, and writeTo streams the same text to a serializer
 * without building the cache.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

public final class IntArrayCharSequence extends XmlContent {
	public int[] values;
	public int offset;
	public int length;
	public StringBuilder cachedString;

	public IntArrayCharSequence(int[] values, int offset, int length) {
		setValues(values, offset, length);
	}

	public IntArrayCharSequence() {
	}

	@Override
	public char charAt(int index) {
		return getJoined().charAt(index);
	}

	@Override
	public int length() {
		return getJoined().length();
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return getJoined().subSequence(start, end);
	}

	@Override
	public void writeTo(XmlStreamSerializer serializer) throws IOException {
		// Example: values {7, -3, 12} with offset 0 and length 3 writes "7 -3 12"; a space goes
		// before every number except the first.
		for (int i = offset, size = length; size > 0; ++i, --size) {
			if (size != length) {
				serializer.writeByte(' ');
			}
			serializer.writeInt(values[i]);
		}
	}

	@Override
	public String toString() {
		return getJoined().toString();
	}

	public final StringBuilder getJoined() {
		// Writing to the public fields directly does not clear this cache, so the old text stays;
		// setValues clears it.
		if (cachedString != null) {
			return cachedString;
		}
		cachedString = new StringBuilder();
		for (int i = offset, size = length; size > 0; ++i, --size) {
			if (cachedString.length() > 0) {
				cachedString.append(' ');
			}
			cachedString.append(values[i]);
		}
		return cachedString;
	}

	public void setValues(int[] values, int offset, int length) {
		this.values = values;
		this.offset = offset;
		this.length = length;
		this.cachedString = null;
	}
}
