/*
 * Wraps a non-null object so it can serve as a key, delegating equality and hashing to that
 * object. The object's toString, encoded with UTF8_CHARSET, feeds a MessageDigest.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class ObjectKey implements DigestWritable {
    public final Object object;

    public ObjectKey(@NonNull Object object) {
        // The object passes through NullChecks.checkNotNull before it is stored, so it is set once
        // and never reassigned.
        this.object = NullChecks.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // The digest uses toString, so equal keys give equal digests only if their toString values
        // also match.
        messageDigest.update(object.toString().getBytes(UTF8_CHARSET));
    }
}
