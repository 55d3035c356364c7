package com.dalveren.react_lib.core;

/**
 * Converts text to and from the bean's short value. The bean must be a ValueHolder3, or the cast
 * throws ClassCastException.
 */
public final class CharSequenceAccessor extends StringPropertyAccessor {

    @Override
    public boolean isNullable(Object bean) {
        return true;
    }

    @Override
    public void setText(Object bean, CharSequence value) {
        ((ValueHolder3)bean).setShortValue(com.sun.xml.bind.a.יּ(value));
    }

    @Override
    public String getText(Object bean) {
        return com.sun.xml.bind.a.ː(((ValueHolder3)bean).getShortValue());
    }
}
