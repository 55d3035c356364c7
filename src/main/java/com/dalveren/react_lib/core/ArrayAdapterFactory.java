package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

public class ArrayAdapterFactory implements InstanceFactory {

  public final InstanceFactory delegateFactory;

  public ArrayAdapterFactory(InstanceFactory delegate) {
    this.delegateFactory = delegate;
  }

  @Override
  public Transform create(Class type) throws Exception {
    // For a non-array type this is null, and it reaches the delegate unchanged.
    Class componentType = type.getComponentType();
    Transform converter = null;
    // char and Character share CharArrayConverter, which is told which one through componentType.
    if (componentType == char.class) {
      converter = new CharArrayConverter(componentType);
    } else if (componentType == Character.class) {
      converter = new CharArrayConverter(componentType);
    } else if (componentType == String.class) {
      converter = new DelimitedStringConverter();
    } else {
      converter = wrapAdapter(componentType);
    }
    return converter;
  }

  public final Transform wrapAdapter(Class type) throws Exception {
    Transform converter = delegateFactory.create(type);
    // If the delegate has no converter for the element type, there is none for the array either.
    if (converter == null) {
      return null;
    }
    return new ArrayConverter(converter, type);
  }
}
