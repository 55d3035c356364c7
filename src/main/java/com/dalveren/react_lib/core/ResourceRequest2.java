package com.dalveren.react_lib.core;

/** Request body that also carries the URL it was built for. */
public class ResourceRequest2 extends PinCheckData {
    public UrlRequest urlRequest = new UrlRequest();

    public static class UrlRequest {
        public String url;
    }
}
