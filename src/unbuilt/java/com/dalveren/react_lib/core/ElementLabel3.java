/*
 * Describes one annotated array element for XML binding, built from the annotated element, its
 * annotation and a ContactPoint session. Names pass through the session's NameFormat strategy, and
 * the element name and default entry come from an AnnotationDetailFactory. createReader checks
 * that the declared type is an array before building an ArrayReader or OptionalArrayReader, while
 * readValue reads one instance of the declared type.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

public class ElementLabel3 extends AbstractXmlLabel {
  public AnnotationDetail converter;
  public AnnotationDetailFactory valueFactory;
  public ContactPoint session;
  public ConstructorOwner annotation;
  public RuleVisitor accessor;
  public String annotationName;
  public boolean required;
  public Class type;
  public String entry;
  public boolean data;

  public ElementLabel3(
      AnnotatedElement annotatedElement,
      ConstructorOwner constructorOwner,
      ContactPoint contactPoint) {
    this.valueFactory = new AnnotationDetailFactory(annotatedElement, this, contactPoint);
    this.accessor = new LabelFactory(annotatedElement);
    this.required = constructorOwner.required();
    this.type = annotatedElement.getType();
    this.entry = constructorOwner.entry();
    this.data = constructorOwner.data();
    this.annotationName = constructorOwner.name();
    this.session = contactPoint;
    this.annotation = constructorOwner;
  }

  @Override
  public String getName() throws Exception {
    NameFormat strictMode = this.session.getStrategy();

    // The factory's name is run through the session's strategy, so the same element can yield
    // different names under different strategies.
    return strictMode.unwrap(this.valueFactory.getName());
  }

  public final Converter2 newReader(SourceContext source, String name) throws Exception {
    Decorator conversion = getConverter();
    AnnotatedElement accessor = getAccessor();
    // Sources that treat the converter as optional get the optional array reader; all others get
    // ArrayReader.
    if (!source.isOptional(conversion)) {
      return new ArrayReader(source, accessor, conversion, name);
    }
    return new OptionalArrayReader(source, accessor, conversion, name);
  }

  @Override
  public String getFieldName() throws Exception {
    AnnotationDetail typeAdapter = getTypeAdapter();
    String name = getName();
    return typeAdapter.unwrap(name);
  }

  @Override
  public AnnotationDetail getTypeAdapter() throws Exception {
    // Created on first use and cached, so every later call returns the same detail.
    if (this.converter == null) {
      this.converter = this.valueFactory.createDetail();
    }
    return this.converter;
  }

  @Override
  public String getJsonName() throws Exception {
    NameFormat jsonFormat = this.session.getStrategy();
    boolean replace = this.valueFactory.hasEntry(this.entry);
    // When the factory reports the current entry, entry is overwritten with the factory's default;
    // because the field itself changes, later calls start from that default.
    if (replace) {
      this.entry = this.valueFactory.getDefaultEntry();
    }
    return jsonFormat.unwrap(this.entry);
  }

  @Override
  public Decorator getConverter() {
    // For an array type such as String[], the component String is used; a non-array type yields
    // null here and is wrapped as it is.
    Class componentType = this.type.getComponentType();
    if (componentType == null) {
      return new ClassTypeInstance(this.type);
    }
    return new ClassTypeInstance(componentType);
  }

  @Override
  public Object readValue(SourceContext source) throws Exception {
    ObjectReader reader = new InstanceReader(source, new ClassTypeInstance(this.type));
    ConstructorOwner annotation = this.annotation;
    // Returns null without reading when the annotation's empty() flag is true.
    if (!annotation.empty()) {
      return reader.read();
    }
    return null;
  }

  @Override
  public Converter2 createReader(SourceContext source) throws Exception {
    AnnotatedElement accessor = getAccessor();
    // getJsonName runs before the array check, so its entry replacement happens even when the
    // exception below is thrown.
    String jsonName = getJsonName();
    if (!this.type.isArray()) {
      Class type = this.type;
      throw new org.simpleframework.xml.core.InstantiationException(
          "Type is not an array %s for %s", type, accessor);
    }
    return newReader(source, jsonName);
  }

  @Override
  public Class getType() {
    return this.type;
  }

  @Override
  public String toString() {
    return this.valueFactory.toString();
  }

  @Override
  public RuleVisitor getAnnotationHolder() throws Exception {
    return this.accessor;
  }

  @Override
  public String getDescription() {
    return this.annotationName;
  }

  @Override
  public boolean isNullable() {
    return this.required;
  }

  @Override
  public Annotation getAnnotation() {
    return this.annotation;
  }

  @Override
  public boolean isTransient() {
    return this.data;
  }

  @Override
  public AnnotatedElement getAccessor() {
    return this.valueFactory.getElement();
  }
}
