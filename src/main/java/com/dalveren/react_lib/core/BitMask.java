/*
 * Wraps an int mask together with its shift, the count of its trailing zero bits, so a field
 * packed into an int can be tested, set, cleared, read and replaced. Byte and short variants widen
 * to int, apply the int operation and cast back, dropping any higher bits.
 */
package com.dalveren.react_lib.core;

public class BitMask
{
    public final int bitOffset;
    public final int mask;

    public BitMask(int bitMask) {
        this.mask = bitMask;
        int counter;
        // Count the trailing zero bits of the mask.
        for (counter = 0; bitMask != 0 && (bitMask & 0x1) == 0x0; bitMask >>= 1, ++counter) {}
        this.bitOffset = counter;
    }

    public boolean anyBitSet(final int number) {
        return (number & this.mask) != 0x0;
    }

    public int applyFlag(final int number, final boolean onOrOff) {
        return onOrOff ? this.setBits(number) : this.clearBits(number);
    }

    public byte applyByteFlag(final byte number, final boolean onOrOff) {
        return onOrOff ? this.setByteBits(number) : this.clearByteBits(number);
    }

    public short applyShortFlag(final short number, final boolean onOrOff) {
        return onOrOff ? this.setShortBits(number) : this.clearShortBits(number);
    }

    public byte clearByteBits(final byte flag) {
        return (byte)this.clearBits(flag);
    }

    public short clearShortBits(final short flag) {
        return (short)this.clearBits(flag);
    }

    public int clearBits(final int flag) {
        return flag & ~this.mask;
    }

    public int extractValue(final int bit) {
        // Masks first and then shifts down: with mask 0x30, input 0x25 masks to 0x20 and yields 2.
        return this.maskBits(bit) >> this.bitOffset;
    }

    public short extractShortValue(final short bits) {
        return (short)this.extractValue(bits);
    }

    public int maskBits(final int bits) {
        return bits & this.mask;
    }

    public short maskShortBits(final short bits) {
        return (short)this.maskBits(bits);
    }

    public boolean isAllSet(final int bits) {
        return (bits & this.mask) == this.mask;
    }

    public int replaceBits(final int original, final int newValue) {
        // Bits of newValue that do not fit are dropped: with mask 0x30, replacing in 0xFF with 5
        // gives 0xDF, since only the low two bits of 5 survive.
        return (original & ~this.mask) | ((newValue << this.bitOffset) & this.mask);
    }

    public byte setByteBits(final byte value) {
        return (byte)this.setBits(value);
    }

    public short setShortBits(final short value) {
        return (short)this.setBits(value);
    }

    public int setBits(final int value) {
        return value | this.mask;
    }

    public short replaceShortBits(final short original, final short newValue) {
        return (short)this.replaceBits(original, newValue);
    }
}
