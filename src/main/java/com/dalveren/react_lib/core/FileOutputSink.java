/*
 * Writes bytes to a file through an output stream and can reopen the same file for reading.
 * Closing ends the stream and then deletes the file. If the delete fails, the file is marked for
 * deletion when the JVM exits.
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class FileOutputSink implements StreamChannel {

    public final File file;
    public final OutputStream outputStream;
    public boolean closed;

    public FileOutputSink(File file) throws FileNotFoundException {
        this.file = file;
        try {
            this.outputStream = Files.newOutputStream(file.toPath());
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            // Only FileNotFoundException passes through unchanged; any other IOException from
            // opening the stream is wrapped in an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        outputStream.write(data, offset, length);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return Files.newInputStream(file.toPath());
    }

    @Override
    public void close() throws IOException {
        // flush runs first so the stream is closed before the delete, and the finally still
        // deletes the file when closing the stream throws.
        try {
            flush();
        } finally {
            if (file.exists() && !file.delete()) {
                file.deleteOnExit();
            }
        }
    }

    @Override
    public void flush() throws IOException {
        // The closed flag stops repeated flush or close calls from closing the stream a second
        // time.
        if (closed) {
            return;
        }
        outputStream.close();
        closed = true;
    }
}
