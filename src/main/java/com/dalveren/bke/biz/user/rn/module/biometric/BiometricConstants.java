/*
 * Holds a single shared string constant, TOUCH_ID, computed at class load by
 * NativeCipher.applyKey.
 */
package com.dalveren.bke.biz.user.rn.module.biometric;

import com.dalveren.react_lib.core.NativeCipher;

/**
 * desc   : 生物识别相关的常量
 */
public class BiometricConstants {

    public static final String TOUCH_ID = NativeCipher.applyKey("213822343E293F32", "uwwwvvvvu");

}
