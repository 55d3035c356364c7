/*
 * Exposes a member's name, declaring class, type, transient flag and thrown exception types, and
 * reads or writes its value on a given target object.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

import org.simpleframework.xml.strategy.Type;

public interface Accessor2 extends Type {
  boolean isTransient();
  Annotation getAnnotation();

  Class getDeclaringClass();
  String getName();
  Class getType();
  Class[] getExceptionTypes();

  Object get(Object target) throws Exception;

  void set(Object target, Object value) throws Exception;

  @Override
  String toString();
}
