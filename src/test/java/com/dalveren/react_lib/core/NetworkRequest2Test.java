package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request builder's URL from a path on a host. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRequest2Test {
    @Test
    public void versionedUrlJoinsHostAndPath() {
        NetworkRequest2.RequestBuilder builder = new NetworkRequest2.RequestBuilder(RuntimeEnvironment.getApplication())
                .setVersionedUrl("api/v1/resource/music/tabs", "https://sv.market.id.example/");
        assertEquals("https://sv.market.id.example/api/v1/resource/music/tabs", builder.url);
    }
}
