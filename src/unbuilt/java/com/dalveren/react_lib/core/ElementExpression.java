/*
 * Wraps an annotation on an element and resolves its settings lazily: key and value types, entry
 * name, key, value, and the attribute flag. The strings are copied from the annotation at
 * construction and normalized on first read: an empty key or value becomes null, and an empty
 * entry becomes "entry". A type comes from the annotation unless it is void, in which case it is
 * taken by position from owner.getExceptionTypes(). createAccessor uses the key type and
 * createMapAccessor uses the value type to choose between an optional and a plain binder.
 */
package com.dalveren.react_lib.core;

public class ElementExpression {

  public static final String DEFAULT_ENTRY = "entry";
  public AnnotatedElement owner;
  public ElementAnnotation annotation;
  public String entry;
  public String value;
  public String key;
  public boolean attribute;
  public Class keyClass;
  public Class valueClass;

  public ElementExpression(AnnotatedElement annotatedElement,
      ElementAnnotation elementAnnotation) {
    attribute = elementAnnotation.attribute();
    entry = elementAnnotation.entry();
    value = elementAnnotation.value();
    key = elementAnnotation.key();
    owner = annotatedElement;
    annotation = elementAnnotation;
  }

  public FieldDescriptor getKeyType() throws Exception {
    if (keyClass == null) {
      // void.class means the annotation gave no key type, so position 0 is used. The result is
      // cached in keyClass, and later calls skip the lookup.
      if ((keyClass = annotation.keyType()) == void.class) {
        keyClass = typeArgument(0);
      }
    }
    return new ClassTypeInstance(keyClass);
  }

  /**
   * Both binders receive this expression and the value type; formatting.isOptional alone decides
   * which one is built.
   */
  public Converter2 createMapAccessor(SourceContext formatting)
      throws Exception {
    FieldDescriptor mapType = getValueType();

    if (formatting.isOptional(mapType)) {
      return new OptionalMapBinder(formatting, this, mapType);
    }
    return new MapBinder(formatting, this, mapType);
  }

  public String getValue() throws Exception {
    if (value == null) {
      return value;
    }
    // Only zero length counts as empty; a value made of spaces is kept as it is.
    if (isEmptyString(value)) {
      value = null;
    }
    return value;
  }

  /**
   * Returns Object.class when the array has no entry at the index; for example, a length of 1 with
   * index 1 gives Object.class.
   */
  public final Class typeArgument(int index) throws Exception {
    Class[] args = owner.getExceptionTypes();

    if (args.length <= index) {
      return Object.class;
    }
    if (args.length == 0) {
      return Object.class;
    }
    return args[index];
  }

  public String getEntry() throws Exception {
    if (entry == null) {
      return entry;
    }
    // Rewritten in place, so after the first call the field itself holds DEFAULT_ENTRY.
    if (isEmptyString(entry)) {
      entry = DEFAULT_ENTRY;
    }
    return entry;
  }

  public Converter2 createAccessor(SourceContext formatting)
      throws Exception {
    FieldDescriptor elementType = getKeyType();

    if (formatting.isOptional(elementType)) {
      return new ElementBinder(formatting, this, elementType);
    }
    return new PlainElementBinder(formatting, this, elementType);
  }

  /**
   * Same scheme as getKeyType, but the fallback takes position 1 and the result is cached in
   * valueClass.
   */
  public FieldDescriptor getValueType() throws Exception {
    if (valueClass == null) {
      if ((valueClass = annotation.valueType()) == void.class) {
        valueClass = typeArgument(1);
      }
    }
    return new ClassTypeInstance(valueClass);
  }

  public String getKey() throws Exception {
    if (key == null) {
      return key;
    }
    if (isEmptyString(key)) {
      key = null;
    }
    return key;
  }

  @Override
  public String toString() {
    return String.format("%s on %s", annotation, owner);
  }

  /**
   * Requires a non-null argument; each caller checks for null before calling.
   */
  public final boolean isEmptyString(String name) {
    return name.length() == 0;
  }

  public boolean isAttributeEnabled() throws Exception {
    return isAttribute();
  }

  public AnnotatedElement getOwner() {
    return owner;
  }

  public boolean isAttribute() {
    return attribute;
  }
}
