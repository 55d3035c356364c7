package com.dalveren.react_lib.core;

/**
 * Text is converted to and from the holder's float value through _parseFloat and _printFloat, and
 * every bean counts as settable.
 */
public final class CharSequenceAdapter extends com.sun.xml.bind.v2.runtime.reflect.DefaultTransducedAccessor {
    @Override
    public boolean hasValue(Object o) {
        return true;
    }

    /**
     * bean must be a ValueHolder3, or the cast throws ClassCastException.
     */
    @Override
    public void parse(Object bean, CharSequence value) {
        ((ValueHolder3) bean).setFloatValue(com.sun.xml.bind.DatatypeConverterImpl._parseFloat(value));
    }

    @Override
    public String print(Object bean) {
        return com.sun.xml.bind.DatatypeConverterImpl._printFloat(((ValueHolder3) bean).getFloatValue());
    }

}
