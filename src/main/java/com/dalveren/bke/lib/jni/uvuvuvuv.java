/*
 * Declares native entry points into the sdkutils library and owns the libraryLoaded flag that
 * wvwvwvwv and uwuwuwuw also read and set. The static initializer loads the library the first time
 * the class is initialized and then sets the flag. The Java side only declares signatures: each
 * method takes strings or byte arrays and returns an int, a long or a String produced natively.
 */
package com.dalveren.bke.lib.jni;

import com.dalveren.react_lib.core.NativeLibLoader;

public class uvuvuvuv {

    public static final String MAIN_BOARD_TAG = "SecurityMainBoard";
    public static final String LIB_NAME = "sdkutils";
    /**
     * The flag is set true only after a load call returns. The other two classes check it before
     * calling NativeLibLoader themselves.
     */
    public static boolean libraryLoaded = false;

    static {
        // Unlike the other two classes, this load does not check the flag first.
        NativeLibLoader.loadLibrary(LIB_NAME);
        libraryLoaded = true;
    }

    public static native int uuuuuuuv(String first, String second, String third);

    public static native int uuuuuuvv(String first, String second, String third);

    public static native int uuuuvuuu(String first, String second, String third, String fourth, String fifth);

    public static native int uuuuvvuu(String first, String second, String third, String fourth);

    public static native int uuuuvvv(String first, String second, String third);

    public static native long uuuuvvvu(String first);

    public static native int uuuuvvvv(String first, String second, String third);

    public static native int uuuvvuuu(byte[] first, String second, byte[] third);

    public static native int uuuvvvvv(byte[] first, String second, byte[] third);

    public static native int uuvuvvvv(byte[] first, String second, byte[] third, String fourth, byte[] fifth);

    public static native int uuvvvuuu(byte[] first, String second, byte[] third);

    public static native int uuvvvvvv(String first, String second, String third, String fourth, String fifth);

    public static native int uvuvvvvv(byte[] first, String second, byte[] third);

    public static native String uvvuvvu();

    public static native int uvvuvvvv(byte[] first, String second, byte[] third, byte[] fourth);

    public static native int uvvvvuu(byte[] first, String second, byte[] third, byte[] fourth);

    public static native int uvvvvvu(byte[] first, String second, byte[] third, String fourth, byte[] fifth);

    public static native int uvvvvvvv(String first, String second, String third, String fourth);

}
