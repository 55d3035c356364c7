package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request built for a resource carries the source url set on the builder. */
@RunWith(RobolectricTestRunner.class)
public class UrlRequestBuilderTest {

    @Test
    public void builtRequestCarriesTheSourceUrl() {
        ResourceRequest2 request = new UrlRequestBuilder()
                .setSourceUrl("https://example.com/help")
                .setAppId("app")
                .build(ResourceRequest2.class);
        assertEquals("https://example.com/help", request.urlRequest.url);
    }
}
