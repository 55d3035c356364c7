package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.PipedOutputStream;

/**
 * Copies the source through the copier into the pipe on whichever thread runs this task.
 */
public class StreamCopyTask implements Runnable {
    public final ContentWrapper source;
    public final StreamCopier copier;
    public final PipedOutputStream outputPipe;

    @Override
    public void run() {
        try {
            copier.copy(ContentWrapper.getInputStream(source), ContentWrapper.getOutputStream(source), outputPipe);
        }
        catch (IOException e) {}
        finally {
            // Closing in finally gives the reading end of the pipe end of stream even when the
            // copy fails.
            try {
                outputPipe.close();
            }
            catch (IOException ex) {}
        }
    }

    public StreamCopyTask(final ContentWrapper source, final StreamCopier copier, final PipedOutputStream outputPipe) {
        this.source = source;
        this.copier = copier;
        this.outputPipe = outputPipe;
    }
}
