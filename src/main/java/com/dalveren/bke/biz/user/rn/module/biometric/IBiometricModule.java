package com.dalveren.bke.biz.user.rn.module.biometric;

/** Optional host service that maps the biometric status type sent to React Native (fingerprint vs. other biometrics). */
public interface IBiometricModule {
    int getBiometricType(int type, boolean flag);
}
