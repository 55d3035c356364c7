// Stand-in for the app's native library that holds the pinned certificate hashes and the client certificate's password cipher (hidden values: none are given here).
package com.dalveren.react_lib.core;

import android.content.Context;

public final class CppHashProvider {
    public static String[] getHashArray() { return new String[0]; }
    public static String getCipherText(Context context) { return ""; }
    public static String getCipherKey(Context context) { return ""; }
}
