/*
 * Reports a protobuf message's default instance, syntax level and MessageSet wire-format use.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ProtoSyntax;

public interface ProtoMessageInfo2 {
    MessageLite getDefaultInstance();

    ProtoSyntax getSyntax();

    boolean isMessageSetWireFormat();
}
