/*
 * Converts between longs and even-length byte arrays, where the little-endian form swaps each
 * adjacent byte pair instead of reversing the array, and masks one flag nibble out of a long.
 */
package com.dalveren.react_lib.core;

/**
 * basic tools:
 * 1. byte to long
 * 2. long to byte array
 */
public class ByteUtils {

    /**
     * Odd lengths throw; little-endian {01,02,03,04} is first swapped to {02,01,04,03}, giving
     * 0x02010403, and the swap works on a copy so the caller's array is untouched.
     */
    public static long bytesToLong(byte[] bytes, boolean bigEndian) {

        //rangecheck
        if(bytes.length % 2 != 0){
            throw new UnsupportedOperationException();
        }
        int size = bytes.length;

        byte[] localColltion = new byte[size];
        System.arraycopy(bytes, 0, localColltion, 0, bytes.length);

        if (!bigEndian) { //ensure big endian formatted in bits sequeue.
            for (int i = 0; i < size; i = i + 2) {
                byte temp = localColltion[i];
                localColltion[i] = localColltion [i + 1];
                localColltion[i + 1] =  temp;
            }
        }

        long result = (long)(localColltion[0] & 0x000000ff);
        for(int i = 1;i < size;i ++){
            result = result << 8;
            result |=  ((long)(localColltion[i] & 0x000000ff));
        }
        return result;
    }

    /**
     * Writes the low byte last, so 0x0102 at size 4 gives {00,00,01,02}, or {00,00,02,01}
     * little-endian; higher bytes that don't fit are dropped.
     */
    public static byte[] longToBytes(long num, int size, boolean bigEndian) {

        byte[] result = new byte[size];
        if(size % 2 != 0 ||size < 2){
            throw new UnsupportedOperationException();
        }
        for(int i = size -1; i >= 0; i--) {
            result[i] = (byte)(num & 0xFF);
            num = num >> 8;
        }

        if (!bigEndian) { //ensure big endian formatted in bits sequeue.
            for (int i = 0; i < size; i = i + 2) {
                byte temp = result[i];
                result[i] = result [i + 1];
                result[i + 1] =  temp;
            }
        }

        return result;
    }

    /**
     * Keeps bits 12 to 15 only: 0x1F0F0 yields 0xF000.
     */
    public static long extractFlagBits(long flagBits) {
        return (flagBits & 0x0000f000);
    }
}
