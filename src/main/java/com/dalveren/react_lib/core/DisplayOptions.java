package com.dalveren.react_lib.core;

import java.util.List;

/**
 * Security slot of AdapterCore: start hook, log hook and the text descriptions of its entries.
 */
public interface DisplayOptions {
    void onStart();
    String describe(boolean useLocale, boolean abbreviate);
    void onLog(String str);
    String describeAll();
    List<Object> getEntries();
    String describeBrief(boolean useLocale);

    default String render(boolean useLocale) {
        return describe(useLocale, false);
    }

    default String renderWith(boolean useLocale, boolean abbreviate) {
        return describe(useLocale, abbreviate);
    }

    /**
     * The device fingerprint the user API requests carry (rdVerifyInfo). The security SDK that
     * computes it is not part of the app; the slot answers the device's Android id.
     */
    default String getDeviceFingerprint() {
        return DeviceUtils.getAndroidId(AppProxy.getInstance().getContext());
    }
}
