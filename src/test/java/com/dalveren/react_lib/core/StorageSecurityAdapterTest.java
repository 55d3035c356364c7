package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageSecurityAdapterTest {

    /** A value encrypted for storage reads back as the same text. */
    @Test
    public void encryptedValueDecryptsToTheSavedText() {
        BkeKeyManager.getInstance().setAesKey(AppIdCodec.encode("storage-key"));

        String stored = StorageSecurityAdapter.encryptValue("risk-token-1");

        assertEquals("risk-token-1", StorageSecurityAdapter.decryptValue(stored, false));
    }
}
