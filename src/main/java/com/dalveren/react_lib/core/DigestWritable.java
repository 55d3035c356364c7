package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An object that can write itself into a {@link MessageDigest}.
 */
public interface DigestWritable {

    /**
     * Redeclared to signal that implementers should override both. The compiler does not enforce
     * it.
     */
    @Override
    boolean equals(Object other);

    @Override
    int hashCode();

    void updateDigest(@NonNull MessageDigest digest);

    Charset UTF8_CHARSET = Charset.forName("UTF-8");
    String UTF8_NAME = "UTF-8";
}
