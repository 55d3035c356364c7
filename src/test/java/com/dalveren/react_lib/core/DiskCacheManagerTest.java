package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** CacheManager hands out one size-limited disk cache per directory; entries survive as files. */
@RunWith(RobolectricTestRunner.class)
public class DiskCacheManagerTest {
    @Test
    public void storesObjectsAndEvictsOldestOverLimit() {
        Context ctx = RuntimeEnvironment.getApplication();
        String dir = new File(ctx.getCacheDir(), "sticker/video").getAbsolutePath();
        DiskCacheManager cache = CacheManager.getInstance(ctx).getCache(dir, 400);
        assertSame(cache, CacheManager.getInstance(ctx).getCache(dir, 1));

        cache.putObject("http://a/1", new ArrayList<>(Arrays.asList("x", "y")));
        assertEquals(Arrays.asList("x", "y"), cache.getObject("http://a/1"));

        cache.putObject("http://a/2", new byte[390]);
        assertNull(cache.getObject("http://a/1"));
        assertEquals(390, ((byte[]) cache.getObject("http://a/2")).length);
        assertNull(CacheManager.getInstance(ctx).getCache(dir, 0));
    }
}
