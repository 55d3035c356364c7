package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import io.sentry.protocol.SentryException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeBlockReportFactoryTest {
    /** One stack line gives one frame in the reported stack trace. */
    @Test
    public void oneStackLineGivesOneFrame() {
        SentryException exception = new NativeBlockReportFactory.NativeBlockReportBuilder()
                .buildSentryException("com.example.Foo.bar");
        assertEquals(1, exception.getStacktrace().getFrames().size());
    }
}
