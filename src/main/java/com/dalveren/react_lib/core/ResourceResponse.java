/*
 * Mutable result of loading a resource. It carries the url, whether it came from a cache, a
 * charset that defaults to utf-8, and the content as an InputStream, a byte array or both. It has
 * plain getters and setters only. Nothing here decides which content field is set or closes the
 * stream.
 */
package com.dalveren.react_lib.core;

import java.io.InputStream;

public class ResourceResponse {
    public boolean cached;
    public String charset = "utf-8";
    public InputStream stream;
    public String url;
    public byte[] bytes;

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    public String getCharset() {
        return this.charset;
    }

    public InputStream getStream() {
        return this.stream;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCached() {
        return this.cached;
    }
}
