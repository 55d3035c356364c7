/*
 * Loads a native library at class initialization and exposes four static signing calls, each
 * passing a byte array and its length to a native method and returning its bytes. A null argument
 * throws NullPointerException at .length before any native call.
 */
package com.dalveren.livenesscheckaurora.core;


public class LivenessCheckProcessorSign {
    static {
        System.loadLibrary(StringDecoder.decode(""));
    }

    public static byte[] signDataBytes(byte[] body) {
        return signData(body, body.length);
    }

    public static byte[] signBytes(byte[] body) {
        return sign(body, body.length);
    }

    public static byte[] signPhotoBytes(byte[] image) {
        return signPhoto(image, image.length);
    }

    public static byte[] signPictureBytes(byte[] image) {
        return signPicture(image, image.length);
    }

    private static native byte[] signData(byte[] data, int dataLength);
    private static native byte[] sign(byte[] body, int bodySize);
    private static native byte[] signPhoto(byte[] image, int imageSize);
    private static native byte[] signPicture(byte[] images, int dataSize);
}
