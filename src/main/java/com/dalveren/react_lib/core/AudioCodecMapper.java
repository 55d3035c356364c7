/*
 * Static lookups that turn MIME type strings into short codec names and translate integer type
 * codes between numbering schemes through four separate tables. The methods share no state and can
 * be called in any order.
 */
package com.dalveren.react_lib.core;

public class AudioCodecMapper {

    /**
     * Returns "mp3" or "aac" for the listed MIME strings and null for anything else. A null
     * argument throws NullPointerException, because Java's switch on a String dereferences it.
     */
    public static String mimeToCodec(String mime) {
        switch (mime) {
            case "audio/mpeg":
                return "mp3";
            case "audio/ffmpeg":
            case "audio/mp4a-latm":
                return "aac";
        }
        return null;
    }

    public static int mapTypeA(int type) {
        if (type == 3) {
            return 0;
        }

        if (type == 2) {
            return 1;
        }

        if (type == 4) {
            return 3;
        }

        if (type == 805306368) {
            return 2;
        }

        return 1;
    }

    public static int mapTypeB(int type) {
        if (type == 3) {
            return 0;
        }

        if (type == 2) {
            return 1;
        }

        if (type == 4) {
            return 3;
        }

        return 1;
    }

    /**
     * Unlike the other three mappers, an unmatched code gives -1 rather than 1.
     */
    public static int mapTypeC(int type) {
        switch(type) {
            case 2:
                return 1;
            case 3:
                return 0;
            case 4:
                return 4;
            case 268435456:
                return 5;
            case 536870912:
                return 2;
            case 805306368:
                return 3;
            default:
                return -1;
        }
    }

    public static int mapTypeD(int type) {
        if (type == 3) {
            return 0;
        }

        if (type == 2) {
            return 1;
        }

        if (type == 4) {
            return 4;
        }

        return 1;
    }
}
