package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Capture states reach the publisher's listener as event codes (audio 8001, video 8002, negative = off or failed). */
@RunWith(RobolectricTestRunner.class)
public class StateChangeHandlerTest {

    @Test
    public void captureStatesBecomeEventCodes() {
        StateChangeHandler handler = new StateChangeHandler(new Handler(Looper.getMainLooper()));
        List<Integer> codes = new ArrayList<>();
        handler.setPushListener((code, extras) -> codes.add(code));

        handler.onStarted(1);
        handler.onError(0);
        handler.onStarted(5);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(8002, -8001), codes);
    }
}
