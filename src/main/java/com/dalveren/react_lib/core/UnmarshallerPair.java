/*
 * Immutable holder pairing a JAXB runtime Loader with a Receiver; both fields are final and set
 * only by the constructor.
 */
package com.dalveren.react_lib.core;

public final class UnmarshallerPair {
    public final com.sun.xml.bind.v2.runtime.unmarshaller.Loader primary;

    public final com.sun.xml.bind.v2.runtime.unmarshaller.Receiver secondary;

    public UnmarshallerPair(com.sun.xml.bind.v2.runtime.unmarshaller.Loader primary, com.sun.xml.bind.v2.runtime.unmarshaller.Receiver secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
