/*
 * Adapts a ReflectedProperty to the SerializerBase contract, and most getters forward to the
 * property. The ElementStrategy supplies only the empty value and part of the toString text.
 * createReader is the one method with its own check, and getDispatcher always returns null.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

import org.simpleframework.xml.core.TextException;

/**
 * Label that delegates to a wrapped property and always reports itself as
 * required and read-only.
 */
public class TextLabelWrapper extends SerializerBase {

  public final ElementStrategy strategy;
  public final ReflectedProperty property;
  public final String emptyValue;

  public TextLabelWrapper(ReflectedProperty property, ElementStrategy strategy) {
    // empty() is read once here, so later changes in the strategy do not reach getEmpty.
    this.emptyValue = strategy.empty();
    this.property = property;
    this.strategy = strategy;
  }

  @Override
  public Converter2 createReader(SerializationContext context) throws Exception {
    Accessor2 accessor = getAccessor();

    // A reader is built only when the property itself reports read-only; otherwise a TextException
    // names the accessor and the property.
    if (!property.isReadOnly()) {
      throw new TextException("Cannot use %s to represent %s", accessor, property);
    }
    return new CollectionTypeAdapter(context, accessor, property);
  }

  @Override
  public ItemDispatcher getDispatcher() throws Exception {
    return null;
  }

  @Override
  public Object getKey() throws Exception {
    return property.getKey();
  }

  @Override
  public AnnotatedType getTypeAdapter() throws Exception {
    return property.getTypeAdapter();
  }

  @Override
  public Decorator getConverter() throws Exception {
    return property.getConverter();
  }

  @Override
  public String getJsonName() throws Exception {
    return property.getJsonName();
  }

  @Override
  public String getEmpty(SerializationContext context) throws Exception {
    // The context is ignored, and the same cached value is returned on every call.
    return emptyValue;
  }

  @Override
  public String[] getSerializedNames() throws Exception {
    return property.getSerializedNames();
  }

  @Override
  public String getFieldName() throws Exception {
    return property.getFieldName();
  }

  @Override
  public String getName() throws Exception {
    return property.getName();
  }

  @Override
  public boolean isInline() {
    return property.isInline();
  }

  @Override
  public boolean isNullable() {
    return property.isNullable();
  }

  @Override
  public boolean isRequired() {
    // Fixed at true whatever the property says, even when isNullable returns true.
    return true;
  }

  @Override
  public boolean isReadOnly() {
    return true;
  }

  @Override
  public boolean isTransient() {
      return property.isTransient();
  }

  @Override
  public String getDescription() {
    return property.getDescription();
  }

  @Override
  public Annotation getAnnotation() {
    return property.getAnnotation();
  }

  @Override
  public String[] getAliases() throws Exception {
    return property.getAliases();
  }

  @Override
  public Class getType() {
    return property.getType();
  }

  @Override
  public Accessor2 getAccessor() {
    return property.getAccessor();
  }

  @Override
  public String toString() {
    // Joins the strategy and the property with a single space, each using its own toString.
    return String.format("%s %s", strategy, property);
  }
}
