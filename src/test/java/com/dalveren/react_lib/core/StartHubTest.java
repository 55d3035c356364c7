package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The registries the Application fills at start-up: AdapterCore slots and life-cycle plugins. */
@RunWith(RobolectricTestRunner.class)
public class StartHubTest {

    @Test
    public void storageSlotKeepsAdaptedStoreAndIgnoresNull() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AdapterCore.adaptStorageAdapterHandler(MmkvPreferences.getInstance());
        AdapterCore.adaptStorageAdapterHandler(null);
        assertSame(MmkvPreferences.getInstance(), AdapterCore.getStorageAdapterHandler());
        AdapterCore.getStorageAdapterHandler().putBoolean("flag", true);
        assertTrue(MMKV.defaultMMKV().getBoolean("flag", false));
    }

    @Test
    public void pluginRunsOnInitAndSameClassReplacesWithoutUnInit() {
        final int[] calls = new int[2];
        class Biz implements Plugin {
            @Override public void onInit() { calls[0]++; }
            @Override public void unInit() { calls[1]++; }
        }
        PluginRegistry2.getInstance().registerPlugin(new Biz());
        PluginRegistry2.getInstance().registerPlugin(new Biz());
        assertEquals(2, calls[0]);
        assertEquals(0, calls[1]);
        assertEquals(1, PluginRegistry2.getInstance().plugins.size());
    }

    @Test
    public void missingNativeLibraryFallsBackWithoutThrowing() {
        AppProxy.getInstance().attach(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication());
        NativeLibLoader.loadLibrary("sdkutils");
        assertTrue(!NativeLibLoader.loadedLibraries.contains("sdkutils"));
    }
}
