/*
 * Maps the keywords "defaultDuration" and "layoutDuringTransition" to ids 600 and 601, and maps
 * those ids back to 2 and 1. Any other input in either direction gives -1, and a null keyword
 * throws NullPointerException in the string switch.
 */
package com.dalveren.react_lib.core;

import androidx.constraintlayout.core.motion.utils.TypedValues;

public final class MotionKeywordResolver {

    static {
        String name = TypedValues.MotionScene.NAME;
    }

    public static int keywordToId(String str) {
        switch (str) {
            case "defaultDuration": return 600;
            case "layoutDuringTransition": return 601;
            default: return -1;
        }
    }

    public static int idToKeyword(int id) {
        switch (id) {
            case 600: return 2;
            case 601: return 1;
            default: return -1;
        }
    }

}
