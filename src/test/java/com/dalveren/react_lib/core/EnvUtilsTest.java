package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The language the user picks: saved, read back, and "in" reported as "id". */
@RunWith(RobolectricTestRunner.class)
public class EnvUtilsTest {

    @Test
    public void savedLanguageIsReadBackAndInIsReportedAsId() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("en", EnvUtils.getSavedLanguage(context));
        EnvUtils.saveLanguage(context, "in");
        assertEquals("in", EnvUtils.getSavedLanguage(context));
        assertEquals("id", EnvUtils.getLanguageCode(context));
    }
}
