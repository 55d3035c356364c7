package com.dalveren.bke.lib.react;

import static org.junit.Assert.assertEquals;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppEnvHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manifest URL follows the environment's host, else its default host. */
@RunWith(RobolectricTestRunner.class)
public class ReactManagerTest {

    @Test
    public void manifestUrlFallsBackToDefaultHost() {
        AppEnvHandler env = new AppEnvHandler();
        env.setHosts(new String[]{""});
        env.setDefaultHosts(new String[]{"https://default.example/"});
        AdapterCore.adaptAppEnv(env);
        assertEquals("https://default.example/", ReactManager.getInstance().getManifestUrl());
        env.setHosts(new String[]{"https://env.example/"});
        assertEquals("https://env.example/", ReactManager.getInstance().getManifestUrl());
    }
}
