/*
 * Holds one value of each primitive type plus one EmptyHolder8 reference in public fields. Callers
 * read and write the fields directly. Every getter and setter throws
 * UnsupportedOperationException, so none of them can be used to reach the values.
 */
package com.dalveren.react_lib.core;

public final class ValueHolder3 {
    public byte byteValue;
    public short shortValue;
    public int intValue;
    public long longValue;
    public char charValue;
    public float floatValue;
    public double doubleValue;
    public boolean booleanValue;
    /**
     * Only EmptyHolder8 references fit here, not arbitrary objects.
     */
    public EmptyHolder8 objectValue;

    /**
     * Throws on every call regardless of the field's contents. The same holds for every accessor
     * below.
     */
    public boolean getBooleanValue() {
        throw new UnsupportedOperationException();
    }

    public void setBooleanValue(boolean p) {
        throw new UnsupportedOperationException();
    }

    public byte getByteValue() {
        throw new UnsupportedOperationException();
    }

    public void setByteValue(byte p) {
        throw new UnsupportedOperationException();
    }

    public short getShortValue() {
        throw new UnsupportedOperationException();
    }

    public void setShortValue(short p) {
        throw new UnsupportedOperationException();
    }

    public int getIntValue() {
        throw new UnsupportedOperationException();
    }

    public void setIntValue(int p) {
        throw new UnsupportedOperationException();
    }

    public long getLongValue() {
        throw new UnsupportedOperationException();
    }

    public void setLongValue(long p) {
        throw new UnsupportedOperationException();
    }

    public char getCharValue() {
        throw new UnsupportedOperationException();
    }

    public void setCharValue(char p) {
        throw new UnsupportedOperationException();
    }

    public float getFloatValue() {
        throw new UnsupportedOperationException();
    }

    public void setFloatValue(float p) {
        throw new UnsupportedOperationException();
    }

    public double getDoubleValue() {
        throw new UnsupportedOperationException();
    }

    public void setDoubleValue(double p) {
        throw new UnsupportedOperationException();
    }

    public EmptyHolder8 getObjectValue() {
        throw new UnsupportedOperationException();
    }

    public void setObjectValue(EmptyHolder8 p) {
        throw new UnsupportedOperationException();
    }
}
