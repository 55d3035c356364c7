/*
 * Adapter that sends hex encoding and id-to-name lookup to NetEnvironmentManager and domain hash
 * checks to CerManager. Its two deprecated methods return fixed results: isAllowed gives false and
 * describe gives an empty string.
 */
package com.dalveren.react_lib.core;

public class LegacyCodec implements CerAdapter {

    @Override
    public String encode(byte[] blob) {
        return NetEnvironmentManager.getInstance().toHexString(blob);
    }

    @Override
    @Deprecated
    public boolean isAllowed(String origin, int i, int domainEnvType) {
        return false;
    }

    @Override
    public boolean isValid(String domain) {
        return CerManager.get().containsHash(domain);
    }

    @Override
    public String lookupName(int i) {
        return NetEnvironmentManager.getInstance().getNameForId(i);
    }

    @Override
    @Deprecated
    public String describe(int domainEnvType, int providerGroupId) {
        return "";
    }
}
