/*
 * Listens for StorageSecurityAdapter encryption and decryption failures and records each one as a
 * user event through XLogFlushHelper, with one fixed message per kind of failure. Nothing is
 * rethrown or retried.
 */
package com.dalveren.bke.digitalbank.container.base.security;

import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.StorageSecurityAdapter;
import com.dalveren.react_lib.core.XLogFlushHelper;

public class StorageSecurityImpl implements StorageSecurityAdapter.StorageErrorListener {
    @Override
    public void storageEncryptError() {
        XLogFlushHelper.logUserEvent(NativeCipher.applyKey("101916070F050128040118071411102A01161902102A1307071805", "uwuuvuuww"));
    }

    @Override
    public void storageDecryptError() {
        XLogFlushHelper.logUserEvent(NativeCipher.applyKey("131014050F05012905031A051611102A00171B0012281307071904", "wuwwvuuvv"));
    }
}
