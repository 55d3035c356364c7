package com.dalveren.react_lib.core;

import java.net.URL;

/**
 * Converts a URL to and from its string form. Text that is not a valid URL throws
 * MalformedURLException.
 */
public class UrlConverter implements Converter<URL> {

    @Override
    public String serialize(URL value) throws Exception {
        return value.toString();
    }

    @Override
    public URL deserialize(String string) throws Exception {
        return new URL(string);
    }
}
