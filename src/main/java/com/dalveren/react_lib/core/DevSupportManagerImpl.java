package com.dalveren.react_lib.core;

import com.facebook.react.uimanager.PixelUtil;

/**
 * DevSupportManager over React Native 0.73's PixelUtil.
 */
public class DevSupportManagerImpl implements DevSupportManager {

    @Override
    public float dpToPx(float value) {
        return PixelUtil.toPixelFromDIP(value);
    }

    @Override
    public float spToPx(float value) {
        return PixelUtil.toPixelFromSP(value);
    }
}
