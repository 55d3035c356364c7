/*
 * Simple-xml Type wrapper that reports a fixed class from getType while forwarding annotation
 * lookups and toString to the wrapped Type, so the reported class can differ from the delegate's.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

import org.simpleframework.xml.strategy.Type;

public class TypedAnnotatedElement implements Type{

   public final Class type;             
   public final Type delegate;     

   public TypedAnnotatedElement(Type delegate, Class type) {
      this.type = type;
      this.delegate = delegate;
   }

   @Override
   public <T extends Annotation> T getAnnotation(Class<T> type) {
      return delegate.getAnnotation(type);
   }

   @Override
   public Class getType() {
      return type;
   }

   @Override
   public String toString() {
      return delegate.toString();
   }
}
