package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Installing a downloaded package hands the installer a content URI it may read. */
@RunWith(RobolectricTestRunner.class)
public class ApkFileUtilsTest {

    /** FileProvider keeps each authority's roots in a static cache, and every test has its own data folder. */
    @After
    public void forgetProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void installOffersDownloadedPackageByContentUri() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApkFileUtils.installApk(activity, new File(activity.getCacheDir(), "app.apk").getAbsolutePath());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("content://id.co.zennevik.digitalbank.provider/cache/app.apk", started.getData().toString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
