/*
 * Deprecated subclass that adds nothing to BaseKeyStore. Its one constructor passes the stream and
 * password straight to the base constructor and declares the same four checked exceptions.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

@Deprecated
public class LegacyKeyStore extends BaseKeyStore {

    @Deprecated
    public LegacyKeyStore(InputStream stream, String password) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        super(stream, password);
    }

}
