package com.dalveren.sz.mediasdk.mediautils.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.sz.mediasdk.mediautils.cache.callback.ISSZMediaReadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;

/** A downloaded resource counts only under the md5 its record names; stored lists read back for offline use. */
@RunWith(RobolectricTestRunner.class)
public class SSZMediaCacheControllerTest {
    @Test
    public void resourceCheckAndObjectStore() throws Exception {
        SSZMediaCacheController c = SSZMediaCacheManager.getInstance(RuntimeEnvironment.getApplication()).getController();
        assertFalse(c.isExistResource(101, "t1", "abc"));
        String dir = c.resourceDirtyPath(101, "t1");
        try (FileWriter w = new FileWriter(new File(dir, "template.json"))) { w.write("{}"); }
        try (FileWriter w = new FileWriter(new File(dir, "record.txt"))) { w.write("abc;1"); }
        assertTrue(c.isExistResource(101, "t1", "abc"));
        assertFalse(c.isExistResource(101, "t1", "other"));

        c.addResource(new ArrayList<>(Arrays.asList("tab1", "tab2")), "", "magic_tab_list", null);
        Object[] read = new Object[1];
        c.getResource(1002, "", "magic_tab_list", new ISSZMediaReadCallback() {
            public void onReadResult(Object data) { read[0] = data; }
            public void onReadError(String reason) { read[0] = reason; }
        });
        assertEquals(Arrays.asList("tab1", "tab2"), read[0]);
    }
}
