/*
 * Simple XML Transform that writes a URL as its toString text and reads it back with new URL,
 * which throws MalformedURLException on bad text.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

import java.net.URL;

public class UrlConverter implements Transform<URL> {

    @Override
    public String write(URL value) throws Exception {
        return value.toString();
    }

    @Override
    public URL read(String string) throws Exception {
        return new URL(string);
    }
}
