package com.dalveren.react_lib.core;

public final class TextPropertyAccessor extends StringPropertyAccessor {

  @Override
  public boolean canAssign(Object query) {
    // Accepts any object, but assign and read cast it to MutableFloat and throw ClassCastException
    // otherwise.
    return true;
  }

  @Override
  public void assign(Object obj, CharSequence str) {
    ((MutableFloat) obj).longValue = com.sun.xml.bind.a.ᵣ(str);
  }

  @Override
  public String read(Object obj) {
    return com.sun.xml.bind.a.ǃ(((MutableFloat) obj).longValue);
  }
}
