package com.dalveren.react_lib.core;

/**
 * Text is converted to and from the holder's float value through ᑊ and ᵗ, and every bean counts as
 * settable.
 */
public final class CharSequenceAdapter extends StringPropertyAccessor {
    @Override
    public boolean isSettable(Object o) {
        return true;
    }

    /**
     * bean must be a ValueHolder3, or the cast throws ClassCastException.
     */
    @Override
    public void set(Object bean, CharSequence value) {
        ((ValueHolder3) bean).setFloatValue(com.sun.xml.bind.a.ᑊ(value));
    }

    @Override
    public String get(Object bean) {
        return com.sun.xml.bind.a.ᵗ(((ValueHolder3) bean).getFloatValue());
    }

}
