/*
 * Builds JAXB reflection accessors for properties and fields. The accessor kind depends on whether
 * a getter or setter exists and whether the field is read-only. One shared instance is exposed
 * through INSTANCE and getInstance.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.runtime.reflect.Accessor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class JaxbAccessorFactory implements FieldAccessorFactory {
  public static JaxbAccessorFactory INSTANCE = new JaxbAccessorFactory();

  @Override
  public Accessor createPropertyAccessor(Class clazz, Method getter, Method setter) {
    // A missing getter gives setter-only access and a missing setter gives getter-only access.
    // When both are null, the setter-only branch runs with a null setter.
    return (Accessor)(getter == null?new Accessor.SetterOnlyReflection(setter):(setter == null?new Accessor.GetterOnlyReflection(getter):new Accessor.GetterSetterReflection(getter, setter)));
  }

  public static JaxbAccessorFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Accessor createFieldAccessor(Class clazz, Field field, boolean readOnly) {
    return (Accessor)(readOnly?new Accessor.ReadOnlyFieldReflection(field):new Accessor.FieldReflection(field));
  }

  @Override
  public Accessor createAccessor(Class clazz, Field field, boolean readOnly, boolean supressSecurityCheck) {
    // Makes the same read-only choice as createFieldAccessor and passes the security-check flag on
    // to the accessor.
    return (Accessor)(readOnly?new Accessor.ReadOnlyFieldReflection(field, supressSecurityCheck):new Accessor.FieldReflection(field, supressSecurityCheck));
  }
}
