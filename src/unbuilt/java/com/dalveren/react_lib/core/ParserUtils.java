package com.dalveren.react_lib.core;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.s0;
import com.google.protobuf.w;

/**
 * Parser utility class
 */
public final class ParserUtils {

    /**
     * Wraps a parser so that each parse runs between {@code ˏ()} and {@code ı()} on the input.
     */
    public static final <T extends s0> Parser<T> wrapParser(
            final Parser<T> parser) {
        return new com.google.protobuf.c<T>() {
            @Override public T ʾ(
                    com.google.protobuf.m input, w extensionRegistry)
                    throws InvalidProtocolBufferException {
                // The finally block runs ı() even when parsing throws, so every ˏ() on the input
                // is paired with exactly one ı().
                try {
                    input.ˏ();
                    return parser.ʾ(input, extensionRegistry);
                } finally {
                    input.ı();
                }
            }
        };
    }

}
