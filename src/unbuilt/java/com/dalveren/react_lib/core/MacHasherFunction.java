/*
 * Adapts a javax.crypto.Mac to the BaseHasher interface. The constructor builds a prototype Mac
 * initialized with the key and records its output size in bits and whether it can be cloned.
 * newHasher gives each caller its own MacHasher, cloned from the prototype when possible or else
 * built afresh with the same algorithm and key. A MacHasher feeds bytes into its Mac and may
 * produce one hash, after which the ensureNotHashed check fails every further put or hash.
 */
package com.dalveren.react_lib.core;

import com.google.common.hash.HashCode;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

@FieldMethodParamMarker
@NonNullByDefaultMarker
public final class MacHasherFunction extends BaseHasher {

    public final Mac mac;
    public final Key key;
    public final String description;
    public final int bitLength;
    public final boolean cloneable;

    public MacHasherFunction(String algorithmName, Key key, String toString) {
        this.mac = createMac(algorithmName, key);
        this.key = ArgChecks.checkNotNull(key);
        this.description = ArgChecks.checkNotNull(toString);
        // getMacLength counts bytes, so an HMAC-SHA256 Mac gives 32 and bits() reports 256.
        this.bitLength = mac.getMacLength() * 8;
        this.cloneable = supportsClone(mac);
    }

    public static Mac createMac(String algorithmName, Key key) {
        try {
            Mac mac = Mac.getInstance(algorithmName);
            mac.init(key);
            return mac;
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm becomes IllegalStateException and a rejected key becomes
            // IllegalArgumentException, both unchecked.
            throw new IllegalStateException(e);
        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        }
    }


    @Override
    public ChainedHasher newHasher() {
        if (cloneable) {
            try {
                // The prototype is never updated here, so each clone starts with the key set and
                // no data.
                return new MacHasher((Mac) mac.clone());
            } catch (CloneNotSupportedException e) {
                // falls through
            }
        }
        // Reached when cloning is unsupported or when a clone fails despite the earlier probe.
        return new MacHasher(createMac(mac.getAlgorithm(), key));
    }

    @Override
    public int bits() {
        return bitLength;
    }

    @Override
    public String toString() {
        return description;
    }

    // Checks whether the supplied Mac implementation supports cloning.
    public static boolean supportsClone(Mac mac) {
        try {
            // The probe clone is discarded; the constructor keeps only the outcome.
            mac.clone();
            return true;
        } catch (CloneNotSupportedException e) {
            return false;
        }
    }

    public static final class MacHasher extends ByteHasher {
        public boolean hashed;
        public final Mac mac;

        @Override
        public HashCode hash() {
            this.ensureNotHashed();
            // The flag is set right after the check, so a second hash call fails it.
            this.hashed = true;
            // doFinal returns a fresh array, so wrapping it without a copy shares it with nothing
            // else.
            return HashCode.fromBytesNoCopy(this.mac.doFinal());
        }

        @Override
        public void putByteBuffer(ByteBuffer bytes) {
            this.ensureNotHashed();
            ArgChecks.checkNotNull(bytes);
            this.mac.update(bytes);
        }

        @Override
        public void putBytes(byte[] bytes) {
            this.ensureNotHashed();
            this.mac.update(bytes);
        }

        @Override
        public void putBytesRange(byte[] bytes, int off, int len) {
            this.ensureNotHashed();
            this.mac.update(bytes, off, len);
        }

        @Override
        public void putByte(byte b) {
            this.ensureNotHashed();
            this.mac.update(b);
        }

        public MacHasher(Mac mac) {
            this.mac = mac;
        }

        public final void ensureNotHashed() {
            ArgChecks.checkState(!this.hashed, "Cannot re-use a Hasher after calling hash() on it");
        }
    }
}
