package com.dalveren.react_lib.core;

public final class TextPropertyAccessor extends com.sun.xml.bind.v2.runtime.reflect.DefaultTransducedAccessor {

  @Override
  public boolean hasValue(Object query) {
    // Accepts any object, but parse and print cast it to ValueHolder3 and throw ClassCastException
    // otherwise.
    return true;
  }

  @Override
  public void parse(Object obj, CharSequence str) {
    ((ValueHolder3) obj).longValue = com.sun.xml.bind.DatatypeConverterImpl._parseLong(str);
  }

  @Override
  public String print(Object obj) {
    return com.sun.xml.bind.DatatypeConverterImpl._printLong(((ValueHolder3) obj).longValue);
  }
}
