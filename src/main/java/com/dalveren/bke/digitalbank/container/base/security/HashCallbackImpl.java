/*
 * Answers wvwvwvwv.HashCallback queries by forwarding them to native methods of
 * SecurityNativeBridge, and handles error reports itself. The hash code call passes in AppProxy's
 * debug-mode flag, and the server list and certificate calls pass their arguments through
 * unchanged.
 */
package com.dalveren.bke.digitalbank.container.base.security;

import com.dalveren.bke.lib.jni.security.wvwvwvwv;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.StorageProviderHelper;

public class HashCallbackImpl implements wvwvwvwv.HashCallback {

    public static final String TAG = NativeCipher.applyKey("31343E16051D", "uvvwvuwuw");

    @Override
    public int getHashCode() {
        return SecurityNativeBridge.vvwvwwvwv(AppProxy.getInstance().isDebugMode());
    }

    @Override
    public void reportError() {
        // One timestamp is used for both the log line and setReportCrash, so the logged time and
        // the stored crash time always match.
        long time = System.currentTimeMillis();
        Logger4.info(TAG, NativeCipher.applyKey("1817031F011355100504190556031F18104D56", "vvwvwvuuw") + time);
        StorageProviderHelper.setReportCrash(time);
    }

    @Override
    public String[] getHashServerArray() {
        return SecurityNativeBridge.vvwvwwv();
    }

    @Override
    public String getServerCer(int version, int env) {
        return SecurityNativeBridge.vwvwvvw(version, env);
    }
}
