/*
 * Request builder that extends BaseRequest's build step by copying a stored source URL into the
 * built object's urlRequest.
 */
package com.dalveren.react_lib.core;

public class UrlRequestBuilder extends BaseRequest<UrlRequestBuilder> {
    public String sourceUrl;

    public UrlRequestBuilder() {}

    /**
     * Returns this so setters can be chained; the value is stored as given, including null.
     */
    public UrlRequestBuilder setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        return this;
    }

    @Override
    public <T extends PinCheckData> T build(Class<T> request) {
        T t = super.build(request);
        // Only ResourceRequest2 results have sourceUrl written as their URL.
        if (t instanceof ResourceRequest2) {
            ((ResourceRequest2) t).urlRequest.url = sourceUrl;
        }
        return t;
    }
}
