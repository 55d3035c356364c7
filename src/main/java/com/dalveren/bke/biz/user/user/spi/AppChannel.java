/*
 * Keeps one static, process-wide channel string plus two preset channel constants. The channel is
 * read through getAppChannel and replaced through setAppChannel.
 */
package com.dalveren.bke.biz.user.user.spi;

import com.dalveren.react_lib.core.NativeCipher;

public class AppChannel {

    public static final String APP_CHANNEL_HUAWEI = NativeCipher.applyKey("3F031401101C", "wvuvuuuwv");
    public static final String APP_CHANNEL_GOOGLE = NativeCipher.applyKey("31181A121A10", "vwuuvuwwu");
    /**
     * Initial value, kept until setAppChannel replaces it for every caller in the process.
     */
    private static String sAppChannel = NativeCipher.applyKey("321A19101912", "uuvwuwuuv");

    public AppChannel() {
    }

    public static String getAppChannel() {
        return sAppChannel;
    }

    public static void setAppChannel(String channel) {
        sAppChannel = channel;
    }
}
