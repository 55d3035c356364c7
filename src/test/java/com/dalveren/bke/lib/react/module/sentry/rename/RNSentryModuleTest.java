package com.dalveren.bke.lib.react.module.sentry.rename;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroidOptions;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS's initNativeSdk: the page's options reach the app's options hook before Sentry starts. */
@RunWith(RobolectricTestRunner.class)
public class RNSentryModuleTest {

    @After
    public void tearDown() {
        Sentry.close();
    }

    @Test
    public void initNativeSdkHandsThePageOptionsToTheApp() {
        List<SentryAndroidOptions> seen = new ArrayList<>();
        RNSentryModule module = new RNSentryModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()), seen::add);
        List<Object> answers = new ArrayList<>();
        module.initNativeSdk(JavaOnlyMap.of("dsn", "", "environment", "uat", "release", "app@1.0", "tracesSampleRate", 0.25),
                new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0])));
        assertEquals(true, answers.get(0));
        assertEquals("uat", seen.get(0).getEnvironment());
        assertEquals("app@1.0", seen.get(0).getRelease());
        assertEquals(0.25, seen.get(0).getTracesSampleRate(), 0.0);

        // Without a DSN the SDK cannot start: JS gets a rejection, not a crash.
        List<Object> rejects = new ArrayList<>();
        module.initNativeSdk(JavaOnlyMap.of("environment", "uat"),
                new PromiseImpl(args -> answers.add(args[0]), args -> rejects.add(args[0])));
        assertEquals(1, answers.size());
        assertEquals(1, rejects.size());
    }
}
