package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;

/** The progress body passes the wrapped body on to the sink it is written to, on every write. */
public class ProgressRequestBodyTest {
    @Test
    public void aSecondWriteReachesTheNewSink() throws Exception {
        ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("text/plain"), "part"), null);
        body.writeTo(new Buffer());
        Buffer second = new Buffer();
        body.writeTo(second);
        assertEquals("part", second.readUtf8());
    }
}
