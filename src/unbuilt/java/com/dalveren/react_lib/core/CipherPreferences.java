/*
 * TextTransformer that forwards wrap and unwrap to a CachingNameTranslator built over a
 * DefaultTextTransformer. put registers a mapping through cacheElement and store registers one
 * through cacheAttribute.
 */
package com.dalveren.react_lib.core;

public class CipherPreferences implements TextTransformer {
    public final TextTransformer delegate = new DefaultTextTransformer();
    public final CachingNameTranslator cipher = new CachingNameTranslator(delegate);

    public void put(String key, String value) {
        cipher.cacheElement(key, value);
    }

    public void store(String key, String value) {
        cipher.cacheAttribute(key, value);
    }

    @Override
    public String wrap(String str) {
        return cipher.wrap(str);
    }

    @Override
    public String unwrap(String str) {
        return cipher.unwrap(str);
    }
}
