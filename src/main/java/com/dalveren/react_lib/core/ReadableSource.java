/*
 * Contract for a source that consumes data from an ExoPlayer ExtractorInput, returning a boolean,
 * and reports an int length.
 */
package com.dalveren.react_lib.core;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public interface ReadableSource {

   boolean consume(ExtractorInput input) throws IOException;

   int length();
}
