/*
 * Abstract base for turning content or raw bytes into text. Subclasses supply the three
 * conversions, and isSupported returns false unless it is overridden.
 */
package com.dalveren.react_lib.core;

public abstract class TextEncoder {
    public boolean isSupported() {
        return false;
    }

    public TextEncoder() {
    }

    public abstract String toText(ContentWrapper content);

    public abstract String encode(ContentWrapper content, String mimeType, String charset);

    public abstract String encodeBytes(byte[] content, int length, int offset, String sourceIdentifier, String mimeType,
        String charset);
}
