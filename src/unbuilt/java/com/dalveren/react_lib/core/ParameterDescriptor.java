/*
 * Describes one constructor parameter for serialization by wrapping a Property3 and its position
 * in a ConstructorParam, building a ConstructorParamProperty from it, and copying that property's
 * adapter, field name, type, name and key into final fields. Nullability and the annotation are
 * still read from the wrapped objects on each call.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;

/**
 * 构造器参数 .
 */
public class ParameterDescriptor extends NonTextSource {
  public final ConstructorParam constructorParam;
  public final String path;
  /** 类型. */
  public final Class type;
  public final String name;
  public final Object key;
  /** 位置*/
  public final int index;
  public final AnnotatedType converter;
  public final ReflectedProperty descriptor;

  /**
   * 构造.
   *
   * @param constructor 构造方法
   * @param p           property
   * @param options     选项
   * @param position    位置
   */
  public ParameterDescriptor(Constructor constructor, Property3 p, SerializerOptions options, int position)
      throws Exception {
    // Order matters: the descriptor needs constructorParam, and every copied field needs the
    // descriptor; any exception it throws aborts construction.
    this.constructorParam = new ConstructorParam(p, constructor, position);
    this.descriptor = new ConstructorParamProperty(constructorParam, p, options);
    this.converter = descriptor.getTypeAdapter();
    this.path = descriptor.getFieldName();
    this.type = descriptor.getType();
    this.name = descriptor.getName();
    this.key = descriptor.getKey();
    this.index = position;
  }

  @Override
  public String getFieldName() {
    return path;
  }

  @Override
  public boolean isPrimitive() {
    // True for types such as int.class, false for their wrappers such as Integer.class.
    return type.isPrimitive();
  }

  @Override
  public AnnotatedType getTypeAdapter() {
    return converter;
  }

  @Override
  public boolean isNullable() {
    return descriptor.isNullable();
  }

  @Override
  public boolean isConstructorParameter() {
    return true;
  }

  @Override
  public int getIndex() {
    return index;
  }

  @Override
  public Object getKey() {
    return key;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Annotation getAnnotation() {
    return constructorParam.getAnnotation();
  }

  @Override
  public Class getType() {
    return type;
  }

  @Override
  public String toString() {
    return constructorParam.toString();
  }

  /**
   * Pairs the property with the constructor and position through AbstractParamBase; its name is
   * taken from property.name(), so this override does not consult the reflected parameter's name.
   */
  public static class ConstructorParam extends AbstractParamBase<Property3> {

    /**
     * 构造.
     *
     * @param property    property
     * @param constructor 构造方法
     * @param position    位置
     */
    public ConstructorParam(Property3 property, Constructor constructor, int position) {
      super(property, constructor, position);
    }

    @Override
    public String getName() {
      return property.name();
    }
  }
}
