// Stand-in for the media SDK's native pixel helpers (libsszmedia, not available on the JVM): same conversion in Java.
package com.dalveren.sz.mediasdk.medianative;

import java.nio.ByteBuffer;

public final class SSZMediaNativeUtils {
    private SSZMediaNativeUtils() {
    }

    /** RGBA frame (width x height) -> I420 planes in dst, BT.601. */
    public static void directByteBufferToI420(ByteBuffer src, ByteBuffer dst, int width, int height) {
        int ySize = width * height, u = ySize, v = ySize + ySize / 4;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = (y * width + x) * 4;
                int r = src.get(p) & 0xff, g = src.get(p + 1) & 0xff, b = src.get(p + 2) & 0xff;
                dst.put(y * width + x, (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int c = (y / 2) * (width / 2) + x / 2;
                    dst.put(u + c, (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                    dst.put(v + c, (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                }
            }
        }
    }
}
