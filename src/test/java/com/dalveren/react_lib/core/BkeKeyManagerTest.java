package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BkeKeyManagerTest {

    /** With a provider set, the MMKV key and pk2 come from the provider's matching getters. */
    @Test
    public void providerKeysComeFromTheMatchingGetters() {
        BkeKeyManager manager = new BkeKeyManager();
        manager.setKeyProvider((BkeKeyManager.KeyProvider) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{BkeKeyManager.KeyProvider.class},
                (proxy, method, args) -> method.getName()));

        assertEquals("getMmkvKey", manager.getMmkvKey());
        assertEquals("getPk2", manager.getPk2());
    }
}
