/*
 * Reads numbers and strings from a byte array by moving a cursor: position is the next byte, and
 * limit ends the valid data, which may be shorter than the array. Fixed-size reads come in big-
 * and little-endian forms and advance by their width; text reads scan for a terminator and decode
 * through ByteUtils2. reset, setData and ensureCapacity swap or reuse the array and rewind to
 * zero, while setPosition, skipBytes and setLimit move values without checks.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ByteArrayReader {
    /**
     * The array passed in is kept, not copied, so later writes by its owner show up in reads.
     */
    public byte[] data;
    /**
     * Fixed-size reads compare this neither with limit nor with the array length, so callers check
     * bytesLeft() first. An overrun fails only when it leaves the array, with
     * ArrayIndexOutOfBoundsException.
     */
    public int position;
    /**
     * Only bytesLeft, readLine, readNullTerminatedString and readPaddedString consult this.
     */
    public int limit;

    public ByteArrayReader() {
        data = ByteUtils2.EMPTY_BYTES;
    }

    /**
     * Allocates a zero-filled array of i bytes, all counted as readable.
     */
    public ByteArrayReader(int i) {
        this.data = new byte[i];
        this.limit = i;
    }

    public ByteArrayReader(byte[] bytes) {
        this.data = bytes;
        this.limit = bytes.length;
    }

    /**
     * Only the first i bytes count as readable; i is not checked against bytes.length.
     */
    public ByteArrayReader(byte[] bytes, int i) {
        this.data = bytes;
        this.limit = i;
    }

    /**
     * Big-endian char from the next two bytes, without moving position: 00 41 gives 'A'.
     */
    public char peekChar() {
        byte[] bytes = this.data;
        int i = this.position;
        return (char) ((bytes[i + 1] & 255) | ((bytes[i] & 255) << 8));
    }

    public int readUnsignedByte() {
        byte[] bytes = this.data;
        int i = this.position;
        this.position = i + 1;
        return bytes[i] & 255;
    }

    public int peekUnsignedByte() {
        return this.data[this.position] & 255;
    }

    /**
     * Big-endian 24 bits: 01 02 03 gives 0x010203 = 66051, and position moves by 3.
     */
    public int readUnsignedMedium() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        int i3 = (bytes[i] & 255) << 16;
        int i4 = i2 + 1;
        this.position = i4;
        int i5 = ((bytes[i2] & 255) << 8) | i3;
        this.position = i4 + 1;
        return (bytes[i4] & 255) | i5;
    }

    /**
     * Little-endian 24 bits, never negative: 01 02 03 gives 0x030201 = 197121.
     */
    public int readMediumLE() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        int i3 = bytes[i] & 255;
        int i4 = i2 + 1;
        this.position = i4;
        int i5 = i3 | ((bytes[i2] & 255) << 8);
        this.position = i4 + 1;
        return ((bytes[i4] & 255) << 16) | i5;
    }

    public int readUnsignedMediumLE() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        int i3 = bytes[i] & 255;
        int i4 = i2 + 1;
        this.position = i4;
        int i5 = i3 | ((bytes[i2] & 255) << 8);
        this.position = i4 + 1;
        return i5 | ((bytes[i4] & 255) << 16);
    }

    /**
     * Result lies in 0..65535; FF FE gives 65534.
     */
    public int readUnsignedShort() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        int i3 = (bytes[i] & 255) << 8;
        this.position = i2 + 1;
        return i3 | (bytes[i2] & 255);
    }

    /**
     * Low byte first: 34 12 gives 0x1234.
     */
    public int readUnsignedShortLE() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        int i3 = bytes[i] & 255;
        this.position = i2 + 1;
        return ((bytes[i2] & 255) << 8) | i3;
    }

    // Reads a big-endian unsigned short and then skips two more bytes.
    public int readUnsignedShortBE() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        int i3 = (bytes[i] & 255) << 8;
        int i4 = i2 + 1;
        this.position = i4;
        int i5 = (bytes[i2] & 255) | i3;
        this.position = i4 + 2;
        return i5;
    }

    /**
     * The first byte's high bit becomes the sign bit, so 80 00 00 00 gives Integer.MIN_VALUE.
     */
    public int readInt() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        int i3 = (bytes[i] & 255) << 24;
        int i4 = i2 + 1;
        this.position = i4;
        int i5 = i3 | ((bytes[i2] & 255) << 16);
        int i6 = i4 + 1;
        this.position = i6;
        int i7 = i5 | ((bytes[i4] & 255) << 8);
        this.position = i6 + 1;
        return (bytes[i6] & 255) | i7;
    }

    public int readIntLE() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        int i3 = bytes[i] & 255;
        int i4 = i2 + 1;
        this.position = i4;
        int i5 = i3 | ((bytes[i2] & 255) << 8);
        int i6 = i4 + 1;
        this.position = i6;
        int i7 = i5 | ((bytes[i4] & 255) << 16);
        this.position = i6 + 1;
        return ((bytes[i6] & 255) << 24) | i7;
    }

    /**
     * Each byte is widened to long before shifting, which keeps results above 0x7FFFFFFF positive:
     * FF FF FF FF gives 4294967295.
     */
    public long readUnsignedIntBE() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        long j = ((long) (bytes[i] & 255)) << 24;
        int i3 = i2 + 1;
        this.position = i3;
        long j2 = j | (((long) (bytes[i2] & 255)) << 16);
        int i4 = i3 + 1;
        this.position = i4;
        long j3 = j2 | (((long) (bytes[i3] & 255)) << 8);
        this.position = i4 + 1;
        return j3 | ((long) (bytes[i4] & 255));
    }

    public long readUnsignedIntLE() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        long j = (long) (bytes[i] & 255);
        int i3 = i2 + 1;
        this.position = i3;
        long j2 = j | (((long) (bytes[i2] & 255)) << 8);
        int i4 = i3 + 1;
        this.position = i4;
        long j3 = j2 | (((long) (bytes[i3] & 255)) << 16);
        this.position = i4 + 1;
        return j3 | (((long) (bytes[i4] & 255)) << 24);
    }

    /**
     * readDouble and readNonNegativeLong build on this eight-byte big-endian read.
     */
    public long readLongBE() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        long j = ((long) (bytes[i] & 255)) << 56;
        int i3 = i2 + 1;
        this.position = i3;
        long j2 = j | (((long) (bytes[i2] & 255)) << 48);
        int i4 = i3 + 1;
        this.position = i4;
        long j3 = j2 | (((long) (bytes[i3] & 255)) << 40);
        int i5 = i4 + 1;
        this.position = i5;
        long j4 = j3 | (((long) (bytes[i4] & 255)) << 32);
        int i6 = i5 + 1;
        this.position = i6;
        long j5 = j4 | (((long) (bytes[i5] & 255)) << 24);
        int i7 = i6 + 1;
        this.position = i7;
        long j6 = j5 | (((long) (bytes[i6] & 255)) << 16);
        int i8 = i7 + 1;
        this.position = i8;
        long j7 = j6 | (((long) (bytes[i7] & 255)) << 8);
        this.position = i8 + 1;
        return j7 | ((long) (bytes[i8] & 255));
    }

    public long readLongLE() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        long j = (long) (bytes[i] & 255);
        int i3 = i2 + 1;
        this.position = i3;
        long j2 = j | (((long) (bytes[i2] & 255)) << 8);
        int i4 = i3 + 1;
        this.position = i4;
        long j3 = j2 | (((long) (bytes[i3] & 255)) << 16);
        int i5 = i4 + 1;
        this.position = i5;
        long j4 = j3 | (((long) (bytes[i4] & 255)) << 24);
        int i6 = i5 + 1;
        this.position = i6;
        long j5 = j4 | (((long) (bytes[i5] & 255)) << 32);
        int i7 = i6 + 1;
        this.position = i7;
        long j6 = j5 | (((long) (bytes[i6] & 255)) << 40);
        int i8 = i7 + 1;
        this.position = i8;
        long j7 = j6 | (((long) (bytes[i7] & 255)) << 48);
        this.position = i8 + 1;
        return j7 | (((long) (bytes[i8] & 255)) << 56);
    }

    /**
     * Shifting the first byte to the top of the int and back arithmetically copies its high bit
     * into bits 24–31. So FF FF FE gives -2, while 7F FF FF gives 8388607.
     */
    public int readSignedMedium() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        int i3 = ((bytes[i] & 255) << 24) >> 8;
        int i4 = i2 + 1;
        this.position = i4;
        int i5 = i3 | ((bytes[i2] & 255) << 8);
        this.position = i4 + 1;
        return i5 | (bytes[i4] & 255);
    }

    /**
     * The cast keeps the low 16 bits as a signed short: FF FE gives -2.
     */
    public short readShortBE() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        int i3 = (bytes[i] & 255) << 8;
        this.position = i2 + 1;
        return (short) (i3 | (bytes[i2] & 255));
    }

    public short readShortLE() {
        byte[] bytes = this.data;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        int i3 = bytes[i] & 255;
        this.position = i2 + 1;
        return (short) (i3 | ((bytes[i2] & 255) << 8));
    }

    /**
     * All four bytes are consumed even when the value is rejected, so position has already moved
     * when the exception is thrown.
     */
    public int readNonNegativeInt() {
        int readInt = readInt();
        if (readInt >= 0) {
            return readInt;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Top bit not zero: ");
        sb.append(readInt);
        throw new IllegalStateException(sb.toString());
    }

    public int readNonNegativeIntLE() {
        int readIntLE = readIntLE();
        if (readIntLE >= 0) {
            return readIntLE;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Top bit not zero: ");
        sb.append(readIntLE);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * Reinterprets the big-endian int bits as an IEEE 754 float; readDouble does the same with
     * eight bytes.
     */
    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLongBE());
    }

    public long readNonNegativeLong() {
        long readLongBE = readLongBE();
        if (readLongBE >= 0) {
            return readLongBE;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Top bit not zero: ");
        sb.append(readLongBE);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * Decodes one UTF-8-style sequence of 1 to 7 bytes into a long. Position moves by the length
     * only after every byte passes, and limit is not checked.
     */
    public long readUtf8Long() {
        // The signed byte widens with sign extension. For a multi-byte lead the mask below clears
        // those high bits, and a single-byte lead is already non-negative.
        long j = (long) this.data[this.position];
        // The highest zero bit of the first byte gives the sequence length.
        int length = 0;
        // Trace for C3 A9: bits 7 and 6 are set and bit 5 is clear, so length = 2 and j = 0xC3 &
        // 0x1F = 3. The continuation byte then makes (3 << 6) | 0x29 = 233.
        for (int i = 7; i >= 0; i--) {
            int mask = 1 << i;
            if ((mask & j) != 0) {
                continue;
            }
            // A clear bit 6 (lead 10xxxxxx) leaves length 0, and so does a byte with all eight
            // bits set; both are rejected below.
            if (i < 6) {
                j &= (long) (mask - 1);
                length = 7 - i;
            } else if (i == 7) {
                length = 1;
            }
            break;
        }
        if (length == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid UTF-8 sequence first byte: ");
            sb.append(j);
            throw new NumberFormatException(sb.toString());
        }
        for (int i3 = 1; i3 < length; i3++) {
            byte b = this.data[this.position + i3];
            // Each continuation byte must match 10xxxxxx and adds its low six bits.
            if ((b & 0xc0) == 128) {
                j = (j << 6) | ((long) (b & 63));
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("Invalid UTF-8 sequence continuation byte: ");
                sb.append(j);
                throw new NumberFormatException(sb.toString());
            }
        }
        this.position += length;
        return j;
    }

    public String readString(int i) {
        return readString(i, ByteUtils2.UTF8);
    }

    @Nullable
    public String readLine() {
        // Returns null only when no bytes remain. Otherwise it scans to the first byte that
        // ByteUtils2.isNewline accepts, or to limit.
        if (bytesLeft() == 0) {
            return null;
        }
        int i = this.position;
        while (i < this.limit && !ByteUtils2.isNewline(this.data[i])) {
            i++;
        }
        int i2 = this.position;
        // Drops a leading UTF-8 byte order mark, but only when the scanned line holds at least
        // three bytes.
        if (i - i2 >= 3) {
            byte[] bytes = this.data;
            if (bytes[i2] == -17 && bytes[i2 + 1] == -69 && bytes[i2 + 2] == -65) {
                this.position = i2 + 3;
            }
        }
        byte[] bytes2 = this.data;
        int i3 = this.position;
        String decodeUtf8 = ByteUtils2.decodeUtf8(bytes2, i3, i - i3);
        // A following CR, LF or CR LF is then consumed, so "ab\r\ncd" yields "ab" and then "cd".
        this.position = i;
        int i4 = this.position;
        int i5 = this.limit;
        if (i4 == i5) {
            return decodeUtf8;
        }
        byte[] bytes3 = this.data;
        if (bytes3[i4] == 13) {
            this.position = i4 + 1;
            if (this.position == i5) {
                return decodeUtf8;
            }
        }
        byte[] bytes4 = this.data;
        int i6 = this.position;
        if (bytes4[i6] == 10) {
            this.position = i6 + 1;
        }
        return decodeUtf8;
    }

    @Nullable
    public String readNullTerminatedString() {
        if (bytesLeft() == 0) {
            return null;
        }
        int i = this.position;
        while (i < this.limit && this.data[i] != 0) {
            i++;
        }
        byte[] bytes = this.data;
        int i2 = this.position;
        String decodeUtf8 = ByteUtils2.decodeUtf8(bytes, i2, i - i2);
        this.position = i;
        int i3 = this.position;
        // The zero terminator is skipped only if one was found. Position therefore ends one past
        // it, or at limit.
        if (i3 < this.limit) {
            this.position = i3 + 1;
        }
        return decodeUtf8;
    }

    /**
     * Reads an i-byte field and drops one trailing zero byte: 61 62 63 00 with i = 4 gives "abc".
     * Position always moves by the full i.
     */
    public String readPaddedString(int i) {
        if (i == 0) {
            return "";
        }
        int i2 = this.position;
        int lastIndex = i2 + i - 1;
        int length = lastIndex < this.limit && this.data[lastIndex] == 0 ? i - 1 : i;
        String decodeUtf8 = ByteUtils2.decodeUtf8(this.data, i2, length);
        this.position += i;
        return decodeUtf8;
    }

    public void readIntoBuffer(ByteBuffer byteBuffer, int i) {
        byteBuffer.put(this.data, this.position, i);
        this.position += i;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] bytes) {
        reset(bytes, bytes.length);
    }

    /**
     * Rewinds position to 0 without touching the array contents.
     */
    public void reset(byte[] bytes, int i) {
        this.data = bytes;
        this.limit = i;
        this.position = 0;
    }

    public int bytesLeft() {
        return this.limit - this.position;
    }

    public int capacity() {
        return this.data.length;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int i) {
        this.position = i;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setLimit(int i) {
        this.limit = i;
    }

    /**
     * Keeps the array if it is large enough; otherwise it allocates a zero-filled one without
     * copying. Either way limit becomes i and position 0.
     */
    public void ensureCapacity(int i) {
        reset(capacity() >= i ? this.data : new byte[i], i);
    }

    public void skipBytes(int i) {
        setPosition(this.position + i);
    }

    public void readBytes(byte[] bytes, int i, int i2) {
        System.arraycopy(this.data, this.position, bytes, i, i2);
        this.position += i2;
    }

    /**
     * Copies i bytes into the start of the ParsableBitArray's array and rewinds its position, so
     * its next read starts at those bytes.
     */
    public void readBytesInto(com.google.android.exoplayer2.util.ParsableBitArray byteSink, int i) {
        readBytes(byteSink.data, 0, i);
        byteSink.setPosition(0);
    }

    /**
     * Decodes exactly i bytes with the given charset; the String constructor throws if that range
     * runs past the array.
     */
    public String readString(int i, Charset charset) {
        String str = new String(this.data, this.position, i, charset);
        this.position += i;
        return str;
    }

    /**
     * Four bytes of seven bits each: 00 00 02 01 gives (2 << 7) | 1 = 257.
     */
    public int readSynchsafeInt() {
        int readUnsignedByte = readUnsignedByte();
        int readUnsignedByte2 = readUnsignedByte();
        int readUnsignedByte3 = readUnsignedByte();
        return (readUnsignedByte << 21) | (readUnsignedByte2 << 14) | (readUnsignedByte3 << 7) | readUnsignedByte();
    }
}
