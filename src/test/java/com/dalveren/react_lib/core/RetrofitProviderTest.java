package com.dalveren.react_lib.core;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fallback network provider that AdapterCore hands out when the app adapts none. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitProviderTest {

    @Test
    public void fallbackProviderGivesARetrofit() {
        assertNotNull(new RetrofitProvider().getRetrofit().baseUrl());
    }
}
