/*
 * Turns a media type string into an interaction mode name, and an interaction flag into a source
 * tag. It also offers a step that resets a flag to 0 when FlagBits reports both flags set.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;

public class MediaInteractionUtil {

    private static final String TYPE_PHOTO = "photo";
    public static final String MODE_SINGLE_CAPTURE = "single_capture";
    public static final String MODE_HANDSFREE = "handsfree";
    public static final String MODE_HANDSFREE_SEGMENT = "handsfree_segment";
    public static final String MODE_LONG_PRESS = "long_press";
    public static final String MODE_LONG_PRESS_SEGMENT = "long_press_segment";
    private static final String MODE_MIXED_INTERACTION = "mixed_interaction";
    private static final String SOURCE_MEDIA_CREATE = "media_create";
    private static final int INTERACTION_BOTH = 2;
    public static final int INTERACTION_INVALID = -1;

    /**
     * A null or empty type yields "", "photo" yields the single-capture mode, and any other string
     * yields the mixed-interaction mode; the config argument is not read.
     */
    public static String modeForType(SSZMediaGlobalConfig config, String mediaType) {
        if (mediaType == null || mediaType.isEmpty()) {
            return "";
        }

        if (TYPE_PHOTO.equals(mediaType)) {
            return MODE_SINGLE_CAPTURE;
        }

        return MODE_MIXED_INTERACTION;
    }

    /**
     * Returns 0 when FlagBits.hasBothFlags is true for the flag, and returns the input unchanged
     * otherwise.
     */
    public static int normalizeFlag(int interactionFlag) {
        if (FlagBits.hasBothFlags(interactionFlag)) {
            return 0;
        }
        return interactionFlag;
    }

    /**
     * Only the exact value 2 gets an empty tag; every other value, including INTERACTION_INVALID
     * (-1) and 0, gets the media-create tag.
     */
    public static String createSourceTag(int interactionFlag) {
        if (interactionFlag == INTERACTION_BOTH) {
            return "";
        }
        return SOURCE_MEDIA_CREATE;
    }
}
