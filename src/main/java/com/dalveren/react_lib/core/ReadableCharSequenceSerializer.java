/*
 * JAXB accessor that parses and prints the shortValue field of a ValueHolder3 bean using the
 * runtime's short converter; hasValue reports true for every bean.
 */
package com.dalveren.react_lib.core;

public final class ReadableCharSequenceSerializer extends com.sun.xml.bind.v2.runtime.reflect.DefaultTransducedAccessor {

  @Override
  public boolean hasValue(Object value) {
    return true;
  }

  @Override
  public void parse(Object bean, CharSequence value) {
    ((ValueHolder3)bean).shortValue = com.sun.xml.bind.DatatypeConverterImpl._parseShort(value);
  }

  @Override
  public String print(Object bean) {
    return com.sun.xml.bind.DatatypeConverterImpl._printShort(((ValueHolder3)bean).shortValue);
  }

}
