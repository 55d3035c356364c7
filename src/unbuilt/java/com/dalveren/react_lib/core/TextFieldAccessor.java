package com.dalveren.react_lib.core;

public final class TextFieldAccessor extends StringPropertyAccessor {
    @Override
    public boolean supports(Object object) {
        // Accepts any object, but setText and getText cast to ValueHolder3, so any other type
        // throws ClassCastException.
        return true;
    }

    @Override
    public void setText(Object object, CharSequence newText) {
        ((ValueHolder3) object).floatValue = com.sun.xml.bind.a.ᑊ(newText);
    }

    @Override
    public String getText(Object object) {
        return com.sun.xml.bind.a.ᵗ(((ValueHolder3) object).floatValue);
    }
}
