/*
 * Static helpers for a Labeled object: isEnabled always returns true, and describe returns the
 * result of NativeCipher.applyKey on a fixed encoded string and key.
 */
package com.dalveren.react_lib.core;

public final class ReactLibDescriber {
    public static boolean isEnabled(Labeled self) {
        return true;
    }

    public static String describe(Labeled self) {
        return NativeCipher.applyKey("580216061F5A034759041F180613105A1F1811185803051011", "wwwvvuuvv");
    }
}
