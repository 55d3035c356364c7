package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK log facade: a tag holds for one call, arguments are formatted, a sink that is not loggable gets nothing. */
@RunWith(RobolectricTestRunner.class)
public class LogcatLoggerTest {
    @Test
    public void tagHoldsOnceAndFilteredSinkIsSkipped() {
        List<String> lines = new ArrayList<>();
        LogcatLogger printer = new LogcatLogger();
        printer.addAdapter(new ReactLogger2.LogFilterStrategy(true, (level, tag, message) -> lines.add(tag + ":" + message)));
        printer.addAdapter(new ReactLogger2.LogFilterAdapter(false, (level, tag, message) -> lines.add("file")));
        Logger6 previous = Logger10.delegate;
        Logger10.setDelegate(printer);
        try {
            Logger10.tag("Media").error(null, "upload %d failed", 3);
            Logger10.print("done");
        } finally {
            Logger10.setDelegate(previous);
        }
        assertEquals(Arrays.asList("Media:upload 3 failed", "null:done"), lines);
    }
}
