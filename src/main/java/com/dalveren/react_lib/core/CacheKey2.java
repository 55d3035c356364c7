/*
 * Immutable cache key built from an id, a timestamp and a version; equals, hashCode and
 * updateDigest each use all three fields, so equal keys feed identical bytes to a digest.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CacheKey2 implements DigestWritable {
    public final @NonNull String id;
    public final long timestamp;
    public final int version;

    public CacheKey2(@Nullable String id, long timestamp, int version) {
        // A null id is stored as "", so id is never null and equals, hashCode and getBytes can
        // call it directly.
        this.id = id == null ? "" : id;
        this.timestamp = timestamp;
        this.version = version;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final CacheKey2 cacheKey2 = (CacheKey2) o;

        if (timestamp != cacheKey2.timestamp) {
            return false;
        }
        if (version != cacheKey2.version) {
            return false;
        }
        if (!id.equals(cacheKey2.id)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + version;
        return result;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest digest) {
        // Twelve bytes fit the 8-byte long followed by the 4-byte int, big-endian by ByteBuffer
        // default; the id's UTF-8 bytes are added after them.
        ByteBuffer byteBuffer = ByteBuffer.allocate(12);
        byteBuffer.putLong(timestamp);
        byteBuffer.putInt(version);
        digest.update(byteBuffer.array());
        digest.update(id.getBytes(UTF8_CHARSET));
    }
}
