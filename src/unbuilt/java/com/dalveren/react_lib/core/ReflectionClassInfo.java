/*
 * Reflection-based specialization of ValueClassInfo over java.lang.reflect types. It narrows
 * getSource, getFactory and getProperties by casting the parent's results, and always reports
 * itself as not multi-valued. finalizeModel calls prepareModel before the parent's finalization.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

public final class ReflectionClassInfo extends ValueClassInfo<Type, Class, Field, Method> implements RuntimeInfo {
   public ReflectionClassInfo(com.sun.xml.bind.v2.model.impl.l nav, ReflectionContext<Type, Class, Field, Method> owner) {
      super(nav, owner);
   }

   @Override
   public void finalizeModel() {
      this.prepareModel();
      super.finalizeModel();
   }

   @Override
   public RuntimeSourceInfo getSource() {
      return (RuntimeSourceInfo)super.getSource();
   }

   @Override
   public TargetType getFactory() {
      return (TargetType)super.getFactory();
   }

   @Override
   public List<? extends TargetType> getProperties() {
      // The cast goes through a raw List because generic lists are not directly convertible; no
      // element is checked.
      return (List<? extends TargetType>)(List)super.getProperties();
   }

   @Override
   public boolean isMultiValued() {
      return false;
   }
}
