package com.dalveren.react_lib.core;

public final class UnmarshallerPair {
    public final com.sun.xml.bind.v2.runtime.unmarshaller.i primary;

    public final com.sun.xml.bind.v2.runtime.unmarshaller.l secondary;

    /**
     * Both references are final and set only here.
     */
    public UnmarshallerPair(com.sun.xml.bind.v2.runtime.unmarshaller.i primary, com.sun.xml.bind.v2.runtime.unmarshaller.l secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
