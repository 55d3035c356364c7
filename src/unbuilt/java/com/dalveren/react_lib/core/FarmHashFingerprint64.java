/*
 * Computes a 64-bit fingerprint of a byte range using only static, stateless code, so the same
 * bytes always give the same value. fingerprint64 picks one of four routines by length: 0 to 16,
 * 17 to 32, 33 to 64, or over 64 bytes. Each routine reads little-endian words straight from the
 * array, often with overlapping reads, and mixes them with the shared multipliers and
 * hashLen16Mul. hashBytes checks the range first and then wraps the resulting long in a HashCode.
 */
package com.dalveren.react_lib.core;

import com.google.common.hash.HashCode;
import com.google.common.hash.LittleEndianByteArray;

@FieldMethodParamMarker
public final class FarmHashFingerprint64 extends ByteHasher {
    /**
     * These fixed multipliers are shared by every length routine, so changing any one of them
     * changes every fingerprint.
     */
    public static final long k0 = -4348849565147123417L;
    public static final long k1 = -5435081209227447693L;
    public static final long k2 = -7286425919675154353L;

    /**
     * Folds the top 17 bits into the low bits by xoring the value with itself shifted right 47
     * places without sign.
     */
    public static long shiftMix(long val) {
        return val ^ (val >>> 47);
    }

    /**
     * Combines two words into one by xoring, multiplying, folding the high bits down and
     * repeating. Every multiplication wraps modulo 2^64.
     */
    public static long hashLen16Mul(long u, long v, long mul) {
        long a = (u ^ v) * mul;
        long b = (v ^ (a ^ (a >>> 47))) * mul;
        return (b ^ (b >>> 47)) * mul;
    }

    /**
     * Reads four words starting at off, so 32 bytes from off must be in range. The two results
     * overwrite output[0] and output[1], which is how hashLong2 replaces its v and w pairs in
     * place.
     */
    public static void weakHashWithSeeds(
            byte[] b,
            int off,
            long a,
            long b2,
            long[] output
    ) {
        long w = LittleEndianByteArray.load64(b, off);
        long x = LittleEndianByteArray.load64(b, off + 8);
        long y = LittleEndianByteArray.load64(b, off + 16);
        long z = LittleEndianByteArray.load64(b, off + 24);
        long a2 = a + w;
        long b3 = Long.rotateRight(b2 + a2 + z, 21);
        long c = a2 + x + y;
        b3 += Long.rotateRight(c, 44);
        output[0] = c + z;
        output[1] = b3 + a2;
    }

    public static long hashLen0to16(byte[] b, int off, int len) {
        // For 8 to 16 bytes, the first and last 8-byte words may overlap. For example, with len 12
        // the reads cover bytes 0-7 and 4-11, so every byte is used and nothing past the end is
        // read.
        if (len >= 8) {
            long v = len * 2L + k2;
            long u = LittleEndianByteArray.load64(b, off) + k2;
            long a = LittleEndianByteArray.load64(b, off + len - 8);
            long c = Long.rotateRight(a, 37) * v + u;
            return hashLen16Mul(
                    c,
                    (Long.rotateRight(u, 25) + a) * v,
                    v
            );
        }

        // For 4 to 7 bytes, the same overlap idea is used with two 32-bit words. They are masked
        // to unsigned values so sign extension cannot set the high bits.
        if (len >= 4) {
            long v = len * 2L + k2;
            return hashLen16Mul(
                    len + ((LittleEndianByteArray.load32(b, off) & 0xFFFFFFFFL) << 3),
                    LittleEndianByteArray.load32(b, off + len - 4) & 0xFFFFFFFFL,
                    v
            );
        }

        // For 1 to 3 bytes, the first, middle and last bytes are sampled: with len 3 that is off,
        // off+1 and off+2, and with len 1 it is the same byte three times. The int values widen to
        // long when multiplied by the constants.
        if (len > 0) {
            int a = (b[off] & 0xFF) + ((b[(len >> 1) + off] & 0xFF) << 8);
            int b2 = len + ((b[off + len - 1] & 0xFF) << 2);
            return shiftMix(a * k2 ^ b2 * k0) * k2;
        }

        // An empty range returns k2 unchanged.
        return k2;
    }

    /**
     * Needs len between 17 and 32. The two last 8-byte words overlap the first two whenever len is
     * under 32.
     */
    public static long hashLen17to32(byte[] b, int off, int len) {
        long mul = k2 + (len * 2L);
        long a = LittleEndianByteArray.load64(b, off) * k1;
        long b2 = LittleEndianByteArray.load64(b, off + 8);
        long c = LittleEndianByteArray.load64(b, off + len - 8) * mul;
        long d = LittleEndianByteArray.load64(b, off + len - 16) * k2;

        return hashLen16Mul(
                Long.rotateRight(a + b2, 43) + Long.rotateRight(c, 30) + d,
                c + Long.rotateRight(b2 + k2, 18) + a,
                mul
        );
    }

    /**
     * The z value reuses the 17-to-32 mix on the outer words. It is then mixed with the words at
     * off+16 and off+24 and with the last 32 bytes.
     */
    public static long hashLen33to64(byte[] b, int off, int len) {
        long mul = k2 + len * 2L;
        long a = LittleEndianByteArray.load64(b, off) * k2;
        long b2 = LittleEndianByteArray.load64(b, off + 8);
        long c = LittleEndianByteArray.load64(b, off + len - 8) * mul;
        long d = LittleEndianByteArray.load64(b, off + len - 16) * k2;
        long y = Long.rotateRight(a + b2, 43) + Long.rotateRight(c, 30) + d;
        long z = hashLen16Mul(
                y,
                c + Long.rotateRight(b2 + k2, 18) + a,
                mul
        );
        long t = LittleEndianByteArray.load64(b, off + 16) * mul;
        long tt = LittleEndianByteArray.load64(b, off + 24);
        long e = (y + LittleEndianByteArray.load64(b, off + len - 32)) * mul;
        long f = (z + LittleEndianByteArray.load64(b, off + len - 24)) * mul;
        return hashLen16Mul(
                f + Long.rotateRight(t + tt, 43) + Long.rotateRight(e, 30),
                e + Long.rotateRight(tt + a, 18) + t,
                mul
        );
    }

    /**
     * Only called with len over 64. Each full 64-byte chunk updates x, y, z and the pairs v and w,
     * and the final 64 bytes are mixed once at the end.
     */
    public static long hashLong2(byte[] b, int off, int len) {
        long seed = 81;
        long y = seed * k1 + 113L;
        long z = shiftMix(y * k2 + 113L) * k2;
        long[] v = new long[2];
        long[] w = new long[2];
        long x = seed * k2 + LittleEndianByteArray.load64(b, off);

        // end of the last full 64-byte chunk and start of the final 64 bytes
        int end = off + ((len - 1) / 64) * 64;
        // With len 100, end is off+64 and last64 is off+64+35-63 = off+36, so the final block
        // covers bytes 36-99 and overlaps the chunk before it. With len 128, end is off+64 and
        // last64 is also off+64, so the last full chunk is handled by the final step.
        int last64 = end + ((len - 1) & 63) - 63;

        while (true) {
            x = Long.rotateRight(x + y + v[0] + LittleEndianByteArray.load64(b, off + 8), 37) * k1;
            y = Long.rotateRight(y + v[1] + LittleEndianByteArray.load64(b, off + 48), 42) * k1;
            x ^= w[1];
            y += (v[0] + LittleEndianByteArray.load64(b, off + 40));
            z = Long.rotateRight(z + w[0], 33) * k1;
            // Arguments are evaluated before each call writes its output, so these reads of w
            // still see the previous round's values.
            weakHashWithSeeds(b, off, v[1] * k1, x + w[0], v);
            weakHashWithSeeds(b, off + 32, z + w[1], y + LittleEndianByteArray.load64(b, off + 16), w);
            // x and z trade places for the next round
            final long swap = z;
            z = x;
            x = swap;

            off += 64;

            // The equality test runs after the 64-byte step, so for any len over 64 it is reached
            // at a chunk boundary. The final multiplier depends on the low byte of z, so it varies
            // from one input to another.
            if (off == end) {
                final long mul = k1 + ((z & 0xFF) << 1);

                // Adds (len - 1) & 63, which mixes the length of the tail into the state.
                w[0] += (len - 1) & 63;
                v[0] += w[0];
                w[0] += v[0];
                x = Long.rotateRight(x + y + v[0] + LittleEndianByteArray.load64(b, last64 + 8), 37) * mul;
                y = Long.rotateRight(y + v[1] + LittleEndianByteArray.load64(b, last64 + 48), 42) * mul;
                x ^= w[1] * 9;
                y += (v[0] * 9 + LittleEndianByteArray.load64(b, last64 + 40));
                z = Long.rotateRight(z + w[0], 33) * mul;

                weakHashWithSeeds(b, last64, v[1] * mul, x + w[0], v);
                weakHashWithSeeds(b, last64 + 32, z + w[1], y + LittleEndianByteArray.load64(b, last64 + 16), w);

                return hashLen16Mul(
                        hashLen16Mul(v[0], w[0], mul) + shiftMix(y) * k0 + x,
                        hashLen16Mul(v[1], w[1], mul) + z,
                        mul
                );
            }
        }
    }

    // picks the variant by input length
    @HotPath
    public static long fingerprint64(byte[] b, int off, int len) {
        // Worked boundaries: len 16 goes to hashLen0to16, 17 to hashLen17to32, 64 to hashLen33to64
        // and 65 to hashLong2. No range check happens here.
        if (len <= 32) {
            if (len <= 16) {
                return hashLen0to16(b, off, len);
            } else {
                return hashLen17to32(b, off, len);
            }
        } else if (len <= 64) {
            return hashLen33to64(b, off, len);
        }

        return hashLong2(b, off, len);
    }

    @Override
    public HashCode hashBytes(byte[] input, int off, int len) {
        // The range check runs before hashing because the length routines index the array
        // directly.
        ArgChecks.checkPositionIndexes(off, off + len, input.length);

        return HashCode.fromLong(
           (fingerprint64(input, off, len))
        );
    }

    @Override
    public int bits() {
        // Matches the single long that fingerprint64 returns.
        return 64;
    }

    @Override
    public String toString() {
        return "Hashing.farmHashFingerprint64()";
    }

    /**
     * The class has no instance fields, so one shared instance serves every caller.
     */
    public static final HashingFunction INSTANCE = new FarmHashFingerprint64();
}
