/*
 * Narrows JAXB's AccessorFactory to building a field accessor for a bean class, with read-only and
 * quiet flags.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Field;

import javax.xml.bind.JAXBException;

public interface FieldAccessorFactory extends com.sun.xml.bind.AccessorFactory {
    com.sun.xml.bind.v2.runtime.reflect.Accessor createAccessor(Class beanClass, Field field, boolean readOnly, boolean quiet) throws JAXBException;
}
