package com.dalveren.sz.mediasdk.data;

/** Picture compress settings: the longest side and the JPEG quality of one item. */
public class SSZMediaCompressParam {
    public static class CompressItem {
        private final int width;
        private final int compressQuality;

        public CompressItem(int width, int compressQuality) {
            this.width = width;
            this.compressQuality = compressQuality;
        }

        public int getWidth() {
            return width;
        }

        public int getCompressQuality() {
            return compressQuality;
        }
    }
}
