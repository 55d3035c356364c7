/*
 * Interface for processing data fed in as ByteSource chunks and passing output to an
 * ElementProcessor.
 */
package com.dalveren.react_lib.core;
import com.google.common.io.ByteSource;

import java.io.IOException;

public interface ChunkProcessor {

    void reset();

    boolean consume(ByteSource chunk) throws IOException;

    void emit(ElementProcessor emitter);

}
