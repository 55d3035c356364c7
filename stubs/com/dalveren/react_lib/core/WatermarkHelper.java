// Stand-in for the outside transcode engine's watermark builder (absent): gives no watermark.
package com.dalveren.react_lib.core;

public class WatermarkHelper {
    public static BaseTextureRenderer buildWatermark(Object entity, String path, long startUs, long durationUs) {
        return null;
    }
}
