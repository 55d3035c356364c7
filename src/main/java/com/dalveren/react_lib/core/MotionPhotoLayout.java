package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;

import java.util.List;

/**
 * Describes the entries of a motion photo container.
 */
public final class MotionPhotoLayout {

    /**
     * An entry of the motion photo container.
     */
    public static final class ContainerEntry {
        /** The mime type. */
        public final String mimeType;
        public final String name;
        public final long startOffset;
        public final long endOffset;

        public ContainerEntry(String mimeType, String name, long startOffset, long endOffset) {
            this.mimeType = mimeType;
            this.name = name;
            this.startOffset = startOffset;
            this.endOffset = endOffset;
        }
    }

    /** Passed on as the photo presentation timestamp of the metadata. */
    public final long durationUs;
    /** A list of the contained data entries in order. */
    public final List<ContainerEntry> entries;

    public MotionPhotoLayout(long durationUs, List<ContainerEntry> entries) {
        this.durationUs = durationUs;
        this.entries = entries;
    }

    /**
     * Converts this instance into an instance of {@link MotionPhotoMetadata}.
     *
     * @param photoPresentationTimestampUs The position from which the entry sizes are counted back.
     * @return an instance of {@link MotionPhotoMetadata} or null if the entries do not describe a
     *     photo and a video.
     */
    @Nullable
    public MotionPhotoMetadata toMotionPhotoMetadata(long photoPresentationTimestampUs) {
        // Fewer than two entries cannot hold both a photo and a video, so there is no metadata.
        if (entries.size() < 2) {
            return null;
        }
        int index = entries.size() - 1;
        long photoStartPosition = -1L;
        long photoSize = -1L;
        long videoStartPosition = -1L;
        long videoSize = -1L;
        boolean seenVideo = false;
        // Positions count down from the given timestamp. For every entry but the first,
        // startOffset is taken as that entry's length.
        long position = photoPresentationTimestampUs;

        // Walk the entries backwards, from the end position down to the first entry.
        for (; index >= 0; index--) {
            ContainerEntry entry = entries.get(index);
            // Once a video entry is seen, the flag stays set until a nonempty span is recorded as
            // the video.
            seenVideo = "video/mp4".equals(entry.mimeType) | seenVideo;

            long itemEnd;
            if (index == 0) {
                // The first entry always starts at 0, and its endOffset trims its end. Example:
                // timestamp 1000, a video with startOffset 300 and a photo with endOffset 0 give
                // video 700..1000 and photo 0..700.
                itemEnd = position - entry.endOffset;
                position = 0L;
            } else {
                long itemStart = position - entry.startOffset;
                itemEnd = position;
                position = itemStart;
            }

            if (seenVideo && position != itemEnd) {
                videoSize = itemEnd - position;
                videoStartPosition = position;
                seenVideo = false;
            }

            if (index == 0) {
                photoStartPosition = position;
                photoSize = itemEnd;
            }
        }

        // Null unless both a video span and the photo span were found.
        if (videoStartPosition != -1L
                && videoSize != -1L
                && photoStartPosition != -1L
                && photoSize != -1L) {
            return new MotionPhotoMetadata(
                    photoStartPosition, photoSize, this.durationUs, videoStartPosition, videoSize);
        }

        return null;
    }
}
