package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Certificate pinning and the CDN bundle check of CerManager. */
@RunWith(RobolectricTestRunner.class)
public class CerManagerTest {

    @Test
    public void pinningAppliesOnlyInPinnedEnvironments() {
        // the default environment is neither pre-production, release nor sandbox: every host passes
        AdapterCore.adaptAppEnv(new DefaultAppEnvHandler());
        assertTrue(CerManager.get().containsHash("unknown-hash"));
    }

    @Test
    public void bundleWithoutSignatureOrWithBadOneIsRejected() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File cer = new File(dir, "client.cer"), sign = new File(dir, "sign.txt");
        Files.write(cer.toPath(), new byte[]{1, 2, 3});
        DefaultCryptor cryptor = new DefaultCryptor();
        assertEquals(CerManager.INTEGRITY_FAIL_EVENT, cryptor.resolveName(sign.getPath(), cer.getPath(), "00"));
        Files.write(sign.toPath(), "abcd".getBytes());
        assertEquals(CerManager.SIGN_FAIL_EVENT, cryptor.resolveName(sign.getPath(), cer.getPath(), "00"));
        assertFalse(cryptor.matchesFile(new File(dir, "missing.zip"), "00"));
    }
}
