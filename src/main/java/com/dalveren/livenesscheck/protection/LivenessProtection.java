/*
 * Loads the native library "livpo" on class initialization and forwards an image byte array with
 * its length to native process.
 */
package com.dalveren.livenesscheck.protection;

public class LivenessProtection {

    static {System.loadLibrary("livpo");}

    public static byte[] signPhoto(byte[] verificationImage) {
        return process(verificationImage, verificationImage.length);
    }

    public static native byte[] process(byte[] verificationImage, int imageSize);

}
