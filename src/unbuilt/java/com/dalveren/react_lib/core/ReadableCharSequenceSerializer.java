package com.dalveren.react_lib.core;

public final class ReadableCharSequenceSerializer extends StringPropertyAccessor {

  @Override
  public boolean supportsValue(Object value) {
    // Every value is accepted; conversion happens in setValue and getValue.
    return true;
  }

  @Override
  public void setValue(Object bean, CharSequence value) {
    ((ValueHolder3)bean).shortValue = com.sun.xml.bind.a.יּ(value);
  }

  @Override
  public String getValue(Object bean) {
    return com.sun.xml.bind.a.ː(((ValueHolder3)bean).shortValue);
  }

}
