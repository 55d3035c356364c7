/*
 * Declares two nested callback interfaces: one reads and writes ints, the other takes longs, seeds
 * and tails and can be reset.
 */
package com.dalveren.react_lib.core;

public interface HashSinks {

    interface IntSink {
        int readInt();
        void writeInt(int val);
    }

    interface LongSink {
        void writeLong(long val);
        void writeSeed(long seed);
        void reset();
        void writeTail(long val);
    }
}
