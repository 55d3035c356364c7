/*
 * Holds three string keys naming facial check kinds: an eye check, a deep-fake check and an
 * interaction check. Each value is produced by NativeCipher.applyKey when the class loads.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import com.dalveren.react_lib.core.NativeCipher;

public class FacialConstant {
    public static final String EYE_CHECK = NativeCipher.applyKey("101B17171B13300E1006361E10141D", "uuvuwvuwu");
    public static final String DEEP_FAKE_CHECK = NativeCipher.applyKey("121B14141A133213100733141D13351E13161C", "wuuvvvvvu");
    public static final String INTERACTION_CHECK = NativeCipher.applyKey("131917151B133C190113051714031F1A19", "vwvwwvuwu");
}
