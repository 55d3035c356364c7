/*
 * Describes one annotated element for XML mapping. The constructor copies the flags and name from
 * the `ElementAnnotation` and builds helper objects from the annotated element. Getters mostly
 * return those values or derive names lazily, caching each result in a field. `getName` feeds
 * `getFieldName`, which also depends on the cached type adapter. `readValue` and `createReader`
 * build readers from the declared type.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

import org.simpleframework.xml.core.ElementException;

public class XmlElementLabel extends AbstractXmlLabel {

  /**
   * The `cached*` fields stay null until their getter first runs. Later changes to the annotation,
   * detail or naming strategy do not refresh them.
   */
  public AnnotationDetailFactory detail;
  public RuleVisitor label;
  public ElementExpression expression;
  public Class[] cachedTypes;
  public Class type;
  public String cachedElementName;
  public String cachedPath;
  public String elementName;
  public String cachedName;
  public boolean required;
  public AnnotationDetail cachedConverterType;
  public ContactPoint contact;
  public boolean data;
  public ElementAnnotation annotation;
  public boolean inline;

  public XmlElementLabel(
      AnnotatedElement annotatedElement,
      ElementAnnotation elementAnnotation,
      ContactPoint contactPoint) {
    this.detail = new AnnotationDetailFactory(annotatedElement, this, contactPoint);
    this.label = new LabelFactory(annotatedElement);
    this.expression = new ElementExpression(annotatedElement, elementAnnotation);
    this.required = elementAnnotation.required();
    this.type = annotatedElement.getType();
    this.inline = elementAnnotation.inline();
    this.elementName = elementAnnotation.name();
    this.data = elementAnnotation.data();
    this.contact = contactPoint;
    this.annotation = elementAnnotation;
  }

  @Override
  public String getName() throws Exception {
    // Computed once. Inline elements use the expression's entry and all others use the detail's
    // name, and either one passes through the contact's `NameFormat`.
    if (cachedName == null) {
      NameFormat strategy = contact.getStrategy();
      String value = expression.getEntry();
      cachedName =
          strategy.unwrap(
              (!annotation.inline()
                  ? detail.getName()
                  : value));
    }
    return cachedName;
  }

  @Override
  public String getFieldName() throws Exception {
    if (cachedPath == null) {
      // Runs the cached name through the type adapter, so calling it first also fills `cachedName`
      // and `cachedConverterType`.
      cachedPath = getTypeAdapter().unwrap(getName());
    }
    return cachedPath;
  }

  @Override
  public AnnotationDetail getTypeAdapter() throws Exception {
    if (cachedConverterType == null) {
      cachedConverterType = detail.getDetail();
    }
    return cachedConverterType;
  }

  @Override
  public String getJsonName() throws Exception {
    NameFormat strategy = contact.getStrategy();
    // Unlike the other caches, this one is fetched again whenever `detail.isEmpty` reports it
    // empty. The strategy is applied on every call.
    if (detail.isEmpty(cachedElementName)) {
      cachedElementName = detail.getElementName();
    }
    return strategy.unwrap(cachedElementName);
  }

  @Override
  public Decorator getConverter() throws Exception {
    AnnotatedElement annotatedElement = getAccessor();
    // The exception types are cached on first call. A null result throws `ElementException`, an
    // empty array falls back to `Object.class`, and otherwise only the first entry is used.
    if (cachedTypes == null) {
      cachedTypes = annotatedElement.getExceptionTypes();
    }
    if (cachedTypes == null) {
      throw new ElementException("Unable to determine type for %s", annotatedElement);
    }
    if (cachedTypes.length != 0) {
      return new ClassTypeInstance(cachedTypes[0]);
    }
    return new ClassTypeInstance(Object.class);
  }

  @Override
  public Object readValue(SourceContext source) throws Exception {
    ClassTypeInstance typeInstance =
        new ClassTypeInstance(type);
    ObjectReader collection =
        new CollectionFactory(source, typeInstance);
    // When the annotation's `empty()` is true, this returns null without reading from `source`.
    if (!annotation.empty()) {
      return collection.read();
    }
    return null;
  }

  @Override
  public Converter2 createReader(SourceContext source) throws Exception {
    Decorator expression2 = getTypeInstance();
    // Non-inline elements get a `ListConverter` and inline ones an `InlineConverter`. Both share
    // the same expression and a fresh type instance.
    if (!annotation.inline()) {
      return new ListConverter(source, this.expression, expression2);
    }
    return new InlineConverter(source, this.expression, expression2);
  }

  @Override
  public Class getType() {
    return this.type;
  }

  @Override
  public boolean isInline() {
    return this.inline;
  }

  @Override
  public String toString() {
    return detail.toString();
  }

  @Override
  public RuleVisitor getAnnotationHolder() throws Exception {
    return this.label;
  }

  @Override
  public String getDescription() {
    return this.elementName;
  }

  public final Decorator getTypeInstance() {
    return new ClassTypeInstance(type);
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
  public boolean isReadOnly() {
    // Reports read-only for every element, whatever the annotation says.
    return true;
  }

  @Override
  public AnnotatedElement getAccessor() {
    return detail.getElement();
  }
}
