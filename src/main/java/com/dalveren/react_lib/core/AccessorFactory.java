/*
 * Declares how JAXB runtime Accessors are made for a bean class, either over one field or over a
 * getter and setter pair.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.xml.bind.JAXBException;

import com.sun.xml.bind.v2.runtime.reflect.Accessor;

public interface AccessorFactory {
  Accessor createFieldAccessor(Class bean, Field field, boolean readOnly) throws JAXBException;

  Accessor createPropertyAccessor(Class bean, Method getter, Method setter) throws JAXBException;
}
