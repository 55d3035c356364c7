/*
 * An immutable wrapper around one string. fromReader reads it from a ParsableByteArray as an int
 * length followed by that many bytes, and getType reports a fixed type code.
 */
package com.dalveren.react_lib.core;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class StringBox implements Typed {
    public final String text;

    @Override
    public int getType() {
        return 1852994675;
    }

    public static StringBox fromReader(ParsableByteArray reader) {
        return new StringBox(reader.readString(reader.readInt()));
    }

    public StringBox(String text) {
        this.text = text;
    }
}
