package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

public interface ElementHandler {
    public static final QName TEXT = new QName("\u0000", "text");
    public static final QName CATCH_ALL = new QName("\u0000", "catchAll");

    void handle(SequenceCounter ser, IndexMap<UnmarshallerPair> paramIndexMappings);
}
