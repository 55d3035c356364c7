/*
 * Implements CerAdapter with fixed results: no range matches, every conversion returns an empty
 * string, and isValidText uses the interface's default behaviour.
 */
package com.dalveren.react_lib.core;

public class NullTextCodec implements CerAdapter {

    @Override
    public boolean matchesRange(String str, int start, int end) {
        return false;
    }

    @Override
    public String intToText(int value) {
        return "";
    }

    @Override
    public String rangeToText(int start, int end) {
        return "";
    }

    @Override
    public String decodeBytes(byte[] signature) {
        return "";
    }

    @Override
    public boolean isValidText(String text) {
        return CerAdapter.super.isValidText(text);
    }
}
