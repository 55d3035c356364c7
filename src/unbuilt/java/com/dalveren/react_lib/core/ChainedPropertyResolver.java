/*
 * Resolves a key to a JVM system property; when none is set it asks the optional fallback
 * transformer, and returns null when neither yields a value.
 */
package com.dalveren.react_lib.core;

public class ChainedPropertyResolver implements StringTransformer4 {

    /**
     * Consulted only when the system property is absent; a null fallback ends the chain.
     */
    public StringTransformer4 fallback;

    public ChainedPropertyResolver() {
        this(null);
    }

    public ChainedPropertyResolver(StringTransformer4 fallback) {
        this.fallback = fallback;
    }

    @Override
    public String transform(String input) {
        String property = System.getProperty(input);
        if (property != null) {
            return property;
        }

        if (fallback != null) {
            return fallback.transform(input);
        }

        return null;
    }
}
