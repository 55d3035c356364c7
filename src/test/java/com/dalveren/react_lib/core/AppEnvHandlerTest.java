package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host list of the environment handler. */
@RunWith(RobolectricTestRunner.class)
public class AppEnvHandlerTest {

    @Test
    public void setHostWritesTheGivenSlot() {
        AppEnvHandler handler = new AppEnvHandler();
        handler.setHosts(new String[]{"https://a.example", "https://b.example"});
        handler.setHost(1, "https://c.example");
        assertEquals("https://a.example", handler.getHost(0));
        assertEquals("https://c.example", handler.getHost(1));
    }
}
