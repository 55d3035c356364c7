package com.dalveren.react_lib.core;

/**
 * Supplies a display label string for a given media format object.
 */
public interface MediaFormatLabeler {

    /**
     * Get label string of media format.
     *
     * @param format the media format
     * @return a label string represents format of media.
     */
    String getLabel(com.google.android.exoplayer2.Format format);
}
