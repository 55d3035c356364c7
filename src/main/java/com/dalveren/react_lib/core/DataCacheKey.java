/*
 * Combines a source key and a signature into one composite key. Equality, hash code and digest
 * output all depend on both parts, so two keys match only when both parts match.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class DataCacheKey implements DigestWritable {
    public final DigestWritable sourceKey;
    public final DigestWritable signature;

    public DataCacheKey(DigestWritable originalKey, DigestWritable signature) {
        this.sourceKey = originalKey;
        this.signature = signature;
    }

    public DigestWritable getSourceKey() {
        return sourceKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            // A null sourceKey on this object throws a NullPointerException here, so both parts
            // are expected to be non-null.
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        // Uses the usual 31-multiplier mix. For example, source hash 2 and signature hash 5 give
        // 31 * 2 + 5 = 67.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Order matters: the source key's bytes go in before the signature's, so swapping the two
        // parts gives a different digest.
        sourceKey.updateDigest(messageDigest);
        signature.updateDigest(messageDigest);
    }

    @Override
    public String toString() {
        return "DataCacheKey{"
                + "sourceKey="
                + sourceKey
                + ", signature="
                + signature
                + '}';
    }
}
