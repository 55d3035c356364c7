/*
 * Declares static native methods backed by a library that is loaded when the class is first
 * initialised. The static block therefore runs before the first native call made by any caller,
 * such as HashCallbackImpl. The library name and log tags are built by NativeCipher.applyKey from
 * fixed strings.
 */
package com.dalveren.bke.digitalbank.container.base.security;

import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;

public class SecurityNativeBridge {
    public static final String TAG = NativeCipher.applyKey("3D16061E25101500071C030C", "uwuvvuvuu");
    public static final String SO_NAME = NativeCipher.applyKey("151C1F14051D", "wwwuvuuwv");

    static {
        // A load failure thrown as an Exception is logged rather than rethrown, so class
        // initialisation still completes.
        try {
            System.loadLibrary(NativeCipher.applyKey("141C1E17041F", "vwvvwwuuw"));
        } catch (Exception e) {
            Logger4.error(NativeCipher.applyKey("3D16041F26121400041C030E", "uwwwuwwuv"), NativeCipher.applyKey("1918171256191E150414050F5610141E1B1311", "uwvvvuwwv"), e);
        }
    }

    public static native String wuvuwvwwu(boolean isSandbox);

    public static native String uvwvuwvuw();

    public static native String vuwuwvuuw();

    public static native String pbwqpbpb(int type);

    public static native String[] vvwvwwv();

    public static native String vwvwvvw(int type, int configType);
    
    public static native int vvwvwwvwv(boolean isSandbox);

    public static native String getDevKey();
}
