/*
 * A stateless DigestWritable singleton whose updateDigest writes no bytes; EMPTY and getInstance
 * both return the same shared instance.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class EmptySignature implements DigestWritable {
    public static final EmptySignature EMPTY = new EmptySignature();

    @NonNull
    public static EmptySignature getInstance() {
        return EMPTY;
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }

    @Override
    public void updateDigest(@NonNull MessageDigest digest) {
        // Nothing is written for an empty signature.
    }

}
