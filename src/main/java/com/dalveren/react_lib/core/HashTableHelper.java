/*
 * Static helpers for a compact hash table whose bucket array holds 1-based entry indices, with 0
 * meaning empty. createTable picks a byte, short or int array by bucket count, and the get and set
 * helpers read and write all three alike. Each int in entries packs high hash bits above the mask
 * and the next entry's 1-based index below it, and removeEntry follows these links to unlink a
 * key.
 */
package com.dalveren.react_lib.core;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Objects;

import java.util.Arrays;

@BindingAnnotation
@GwtIncompatible
public final class HashTableHelper {
    public static final byte DEFAULT_BYTE = 0;

    public static final int MAX_TABLE_SIZE = 1073741823;
    public static final int DEFAULT_CAPACITY = 4;

    public static final int BYTE_TABLE_LOG = 3;
    public static final int HASH_SHIFT = 5;

    public static final int BYTE_TABLE_MAX = 1 << 8;
    public static final int SHORT_TABLE_MAX = 1 << 16;
    public static final int SHORT_MASK = 65535;
    public static final int BYTE_MASK = 0xFF;
    public static final int INT_BITS = Integer.SIZE;
    public static final int INT_MASK_BITS = INT_BITS - 1;

    /**
     * Unlinks the entry matching the key (and the value, if values are given) from its bucket chain.
     * Returns its index, or -1 if no matching entry is found.
     */
    public static int removeEntry(@MaybeNull2 Object key, @MaybeNull2 Object value, int mask, Object table, int[] entries, Object[] keys, @MaybeNull2 Object[] values) {
        // The bucket is the hash's low bits and the prefix its high bits, so a prefix mismatch
        // rules out an entry before any equals call.
        int hash = Hashing.smearedHash(key);
        int bucket = hash & mask;
        int tableEntry = getTableEntry(table, bucket);
        if (tableEntry == 0) {
            return -1;
        }
        int hashPrefix = getHashPrefix(hash, mask);
        int lastEntry = -1;
        while (true) {
            // Stored links are 1-based so that 0 can end a chain; this turns one into an array
            // index.
            tableEntry--;
            int entry = entries[tableEntry];
            if (getHashPrefix(entry, mask) != hashPrefix || !Objects.equal(key, keys[tableEntry]) || (values != null && !Objects.equal(value, values[tableEntry]))) {
                int next_entry = getNextEntry(entry, mask);
                if (next_entry == 0) {
                    return -1;
                }
                lastEntry = tableEntry;
                tableEntry = next_entry;
            } else {
                int nextEntry = getNextEntry(entry, mask);
                // Unlinking the head of a chain rewrites the bucket; otherwise the predecessor's
                // link changes while its prefix bits stay.
                if (lastEntry == -1) {
                    setTableEntry(table, bucket, nextEntry);
                } else {
                    entries[lastEntry] = updateNext(entries[lastEntry], nextEntry, mask);
                }
                return tableEntry;
            }
        }
    }

    /**
     * Clears all of the table buckets.
     */
    public static void clearTable(Object table) {
        if (table instanceof byte[]) {
            Arrays.fill((byte[]) table, DEFAULT_BYTE);
        } else if (table instanceof short[]) {
            Arrays.fill((short[]) table, (short) 0);
        } else {
            Arrays.fill((int[]) table, 0);
        }
    }

    public static int getTableEntry(Object table, int index) {
        if (table instanceof byte[]) {
            // Masking reads the slot as unsigned, so a stored (byte) 200 comes back as 200, not
            // -56.
            return ((byte[]) table)[index] & BYTE_MASK;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[index] & 65535;
        }
        return ((int[]) table)[index];
    }

    public static Object createTable(int buckets) {
        // Accepts powers of two from 2 to 2^30: up to 256 buckets use byte[], up to 65536 use
        // short[], and larger counts use int[].
        if (buckets < 2 || buckets > MAX_TABLE_SIZE + 1 || Integer.highestOneBit(buckets) != buckets) {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + buckets);
        } else if (buckets <= BYTE_TABLE_MAX) {
            return new byte[buckets];
        } else {
            return buckets <= SHORT_TABLE_MAX ? new short[buckets] : new int[buckets];
        }
    }

    public static void setTableEntry(Object table, int index, int entry) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
        } else {
            ((int[]) table)[index] = entry;
        }
    }

    public static int getHashPrefix(int value, int mask) {
        return value & (~mask);
    }

    public static int getNextEntry(int entry, int mask) {
        return entry & mask;
    }

    /**
     * With mask 0xFF, updateNext(0x12345603, 7, 0xFF) keeps prefix 0x12345600 and gives
     * 0x12345607.
     */
    public static int updateNext(int prefix, int suffix, int mask) {
        return (suffix & mask) | ((~mask) & prefix);
    }

    public static int chooseCapacity(int expectedSize) {
        // Never returns less than 4.
        return Math.max(4, Hashing.chooseTableSize(expectedSize + 1, 1.0));
    }

    public static int getTableSize(int mask) {
        // Mask 15 gives 4 * 16 = 64; mask 63 gives 2 * 64 = 128.
        return (mask < INT_BITS ? 4 : 2) * (mask + 1);
    }
}
