/*
 * Describes one annotated constructor parameter for a serialization framework. The constructor
 * wraps the parameter in a ConstructorArgument, passes it through UnionElementWrapper2 and copies
 * that wrapper's key, name, type, field name and adapter into final fields, so every getter
 * afterwards returns a value fixed at construction.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;

public class ConstructorParameter2 extends NonTextSource {

  /**
   * Takes its name from the annotation's name() rather than from the reflected parameter.
   */
  public static class ConstructorArgument
      extends AbstractParamBase<ElementAnnotation> {
    public ConstructorArgument(
        ElementAnnotation annotation, Constructor constructor, int index) {
      super(annotation, constructor, index);
    }

    @Override
    public String getName() {
      return annotation.name();
    }
  }

  public final ConstructorArgument argument;
  public final ReflectedProperty parameterInfo;
  public final AnnotationDetail annotatedType;
  public final String alias;
  public final Class type;
  public final String name;
  public final Object key;
  public final int index;

  public ConstructorParameter2(
      Constructor constructor, Repeatables repeatables, ElementAnnotation annotation, ContactPoint contactPoint,
      int index)
      throws Exception {
    // Argument must exist before the wrapper is built because the wrapper reads from it; any
    // exception from the wrapper aborts construction.
    this.argument = new ConstructorArgument(annotation, constructor, index);
    this.parameterInfo = new UnionElementWrapper2(argument, repeatables, annotation, contactPoint);
    this.annotatedType = parameterInfo.getTypeAdapter();
    this.alias = parameterInfo.getFieldName();
    this.type = parameterInfo.getType();
    this.name = parameterInfo.getName();
    this.key = parameterInfo.getKey();
    this.index = index;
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
  public int getIndex() {
    return index;
  }

  @Override
  public Class getType() {
    return type;
  }

  /**
   * The XML name is the wrapper's field name, which may differ from getName.
   */
  @Override
  public String getXmlName() {
    return alias;
  }

  @Override
  public boolean isAttribute() {
    return parameterInfo.isNullable();
  }

  @Override
  public AnnotationDetail getAdapter() {
    return annotatedType;
  }

  /**
   * Only primitive types are required, so an int parameter is required while an Integer one is
   * not.
   */
  @Override
  public boolean isRequired() {
    return type.isPrimitive();
  }

  @Override
  public Annotation getAnnotationType() {
    return argument.getAnnotation();
  }

  @Override
  public String toString() {
    return argument.toString();
  }
}
