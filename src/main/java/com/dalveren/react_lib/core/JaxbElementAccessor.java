package com.dalveren.react_lib.core;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * Reads the name and nil state of element objects. The static unwrap strips a JAXBElement wrapper.
 */
public abstract class JaxbElementAccessor {

    public abstract QName getQName(Object o);

    public abstract boolean isNil(Object o);

    /**
     * Returns the value of the {@link JAXBElement}, or the given object itself
     * if it is not a {@link JAXBElement}.
     */
    public static Object unwrap(Object e) {
        if (e instanceof JAXBElement) {
            return ((JAXBElement) e).getValue();
        }
        return e;
    }


}
