package com.dalveren.react_lib.core;
import net.lingala.zip4j.util.Zip4jUtil;


public class ZipCryptoKeys
{
    // CRC-32 lookup table for the reversed polynomial 0xEDB88320
    public static final int[] crcTable = new int[256];
    public final int[] state = new int[3];

    // Resets the three keys and mixes in every password byte
    public void computeChecksum(char[] password, boolean useUtf8) {
        // Fixed starting keys of the traditional ZIP encryption; any other values yield a
        // different keystream.
        state[0] = 0x12345678;
        state[1] = 0x23456789;
        state[2] = 0x34567890;

        byte[] bytes = Zip4jUtil.convertCharArrayToByteArray(password, useUtf8);
        for (byte b : bytes) {
            int unsignedByte = b & 0xFF;
            updateState((byte) unsignedByte);
        }
    }

    public void updateState(byte b)
    {
        state[0] = crcStep(state[0], b);
        // int arithmetic wraps modulo 2^32, which the key update relies on.
        state[1] = state[1] + (state[0] & 0xFF);
        state[1] = state[1] * 134775813 + 1;
        // Only the top byte of the second key feeds the third key's CRC step.
        state[2] = crcStep(state[2], (byte) (state[1] >> 24));
    }

    public final int crcStep(int crc, byte b)
    {
        int unsignedByte = b & 0xFF;
        return crcTable[(crc ^ unsignedByte) & 0xFF] ^ (crc >>> 8);
    }

    public byte nextByte()
    {
        // Setting bit 1 keeps t nonzero; the low byte of (t*(t^1))>>>8 is returned.
        int t = state[2] | 2;
        return (byte) (t * (t ^ 1) >>> 8);
    }

    static
    {
        for (int i = 0; i < 256; i++) {
            int r = i;
            for (int j = 0; j < 8; j++) {
                if ((r & 0x1) == 1) {
                    r = (r >>> 1) ^ 0xedb88320;
                } else {
                    r = r >>> 1;
                }
            }
            crcTable[i] = r;
        }
    }
}
