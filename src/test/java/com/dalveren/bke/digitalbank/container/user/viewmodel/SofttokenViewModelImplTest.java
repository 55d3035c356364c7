package com.dalveren.bke.digitalbank.container.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalveren.bke.lib.storage.provider.BkeStorageProvider;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.StorageProviderHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SofttokenViewModelImplTest {

    @Test
    public void seedOfOneCodeStaysReadableAfterAFailedSaveForAnother() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        Robolectric.setupContentProvider(BkeStorageProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".BkeStorageProvider");
        SofttokenViewModelImpl softtoken = new SofttokenViewModelImpl();
        String seedKey = AppIdCodec.generateKey();

        StorageProviderHelper.setSoftTokenSeedKey(seedKey);
        softtoken.setSofttokenSeed("6281100", "seed-a");
        // With no seed key stored, this save has no cipher that works.
        StorageProviderHelper.deleteSoftTokenSeedKey();
        assertFalse(softtoken.setSofttokenSeed("6282200", "seed-b"));
        StorageProviderHelper.setSoftTokenSeedKey(seedKey);

        assertEquals("seed-a", softtoken.getSofttokenSeed("6281100"));
    }
}
