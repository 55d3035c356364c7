/*
 * Receives key-failure callbacks from BkeKeyManager and records each one as a user event through
 * XLogFlushHelper, using one fixed message per handler built by NativeCipher.applyKey.
 */
package com.dalveren.bke.digitalbank.container.base.security;

import com.dalveren.react_lib.core.BkeKeyManager;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.XLogFlushHelper;

public class BkeKeyManagerCallbackImpl implements BkeKeyManager.KeyErrorListener {
    @Override
    public void descryAesKeyError() {
        XLogFlushHelper.logUserEvent(NativeCipher.applyKey("111314050F060329141005281204041804", "uvwwvvwvu"));
    }

    @Override
    public void generateAesKeyError() {
        XLogFlushHelper.logUserEvent(NativeCipher.applyKey("1610042A1E120E281005071807", "wuwuuwwwu"));
    }
}
