/*
 * Protobuf lite schema that reads and writes the w1 held in the о field of a GeneratedMessageLite
 * and adds values to a w1 by field number. Writing and size queries go straight to w1 methods. ʻ
 * puts a new w1.ˉ() into the message before returning when the message still holds the w1.ˎ()
 * instance.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.WireFormat;
import com.google.protobuf.Writer;
import com.google.protobuf.d1;
import com.google.protobuf.u1;
import com.google.protobuf.w1;

import java.io.IOException;

public class UnknownFieldSetLiteSchema extends u1<w1, w1> {

    @Override
    public boolean ˑ(d1 reader) {
        // Returns false for every reader without reading from it.
        return false;
    }

    @Override
    public w1 ʼ(Object message) {

        // The cast requires message to be a GeneratedMessageLite; any other type throws
        // ClassCastException.
        return ((GeneratedMessageLite) message).о;
    }

    @Override
    public void ˌ(Object message, w1 value) {
        ˍ(message, value);
    }

    @Override
    public void ι(Object message) {
        // Calls ʽ on the set stored in the message and leaves that set in place.
        ʼ(message).ʽ();
    }

    @Override
    public w1 ʻ(Object message) {
        w1 fields = ʼ(message);
        // The shared default instance is replaced by a fresh mutable set
        if (fields == w1.ˎ()) {
            fields = w1.ˉ();
            ˍ(message, fields);
        }
        return fields;
    }

    @Override
    public void ˍ(Object message, w1 value) {
        ((GeneratedMessageLite) message).о = value;
    }

    @Override
    public void ᐝ(w1 unknownFields, int number, long value) {
        // Each adder passes the field number and a fixed second argument to WireFormat.ˎ: 0, 5, 1,
        // 2 or 3, depending on the method. It then stores the value under the result through ˑ.
        unknownFields.ˑ(WireFormat.ˎ(number, 0), value);
    }

    @Override
    public void ˊ(w1 unknownFields, int number, int value) {
        unknownFields.ˑ(WireFormat.ˎ(number, 5), value);
    }

    @Override
    public void ˋ(w1 unknownFields, int number, long value) {
        unknownFields.ˑ(WireFormat.ˎ(number, 1), value);
    }

    @Override
    public void ˏ(w1 unknownFields, int number, ByteString value) {
        unknownFields.ˑ(WireFormat.ˎ(number, 2), value);
    }

    @Override
    public void ˎ(w1 unknownFields, int number, w1 subFieldSet) {
        unknownFields.ˑ(WireFormat.ˎ(number, 3), subFieldSet);
    }

    @Override
    public w1 ˉ() {
        return w1.ˉ();
    }

    @Override
    public w1 ـ(w1 value) {
        // Calls ʽ on the given set and returns that same object.
        value.ʽ();
        return value;
    }

    @Override
    public w1 ʾ(w1 source, w1 dest) {
        // When dest equals the w1.ˎ() instance, source is returned unchanged; otherwise w1.ˈ
        // builds the result from both.
        return dest.equals(w1.ˎ())
                ? source
                : w1.ˈ(source, dest);
    }

    @Override
    public void ᐨ(w1 message, Writer writer) throws IOException {
        message.ʹ(writer);
    }

    @Override
    public void ᐧ(w1 message, Writer writer) throws IOException {
        message.ᐨ(writer);
    }

    @Override
    public int ʽ(w1 message) {
        return message.ˏ();
    }

    @Override
    public int ͺ(w1 message) {
        return message.ᐝ();
    }
}
