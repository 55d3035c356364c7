package com.dalveren.react_lib.core;

/**
 * Certificate/codec slot of AdapterCore (text and domain checks used by certificate pinning).
 */
public interface CerAdapter {
    default String encode(byte[] blob) { return null; }
    default boolean isAllowed(String origin, int i, int domainEnvType) { return false; }
    default boolean isValid(String domain) { return false; }
    default String lookupName(int i) { return null; }
    default String describe(int domainEnvType, int providerGroupId) { return null; }
    default boolean matchesRange(String str, int start, int end) { return false; }
    default String intToText(int value) { return null; }
    default String rangeToText(int start, int end) { return null; }
    default String decodeBytes(byte[] signature) { return null; }
    default boolean isValidText(String text) { return false; }
}
