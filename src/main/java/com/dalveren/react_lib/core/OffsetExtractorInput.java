/*
 * Wraps an ExtractorInput so the reader sees positions measured from a fixed offset instead of the
 * stream start. Length, position and peek position subtract offset, and retry positions add it
 * back. With offset 100 and a wrapped position of 150, getPosition returns 50 and
 * setRetryPosition(20) asks for 120.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.extractor.ForwardingExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;

public final class OffsetExtractorInput extends ForwardingExtractorInput {
    public final long offset;

    public OffsetExtractorInput(ExtractorInput input, long offset) {
        super(input);
        // The wrapped input must already be at or past offset, or construction fails.
        Preconditions.checkArgument(input.getPosition() >= offset);
        this.offset = offset;
    }

    @Override
    public long getLength() {
        return super.getLength() - offset;
    }

    @Override
    public long getPosition() {
        return super.getPosition() - offset;
    }

    @Override
    public long getPeekPosition() {
        return super.getPeekPosition() - offset;
    }

    @Override
    public <E extends Throwable> void setRetryPosition(long position, E e) throws E {
        super.setRetryPosition(position + offset, e);
    }
}
