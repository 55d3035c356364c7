/*
 * Input stream that unpacks a Pack200 archive, read from a stream or a file, into a JAR byte
 * stream, using java.util.jar.Pack200. All unpacking happens in the constructor, which writes the
 * JAR into bridge, an output stream created from the chosen Pack200Strategy. Every read, skip,
 * available, mark and reset call then goes to bridge.getInputStream(). close stops the bridge and
 * closes the source stream when there is one.
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.jar.JarOutputStream;
import java.util.jar.Pack200;

import org.apache.commons.compress.compressors.pack200.Pack200Strategy;

public class Pack200InputStream extends CompressedInput {

    public static final byte[] MAGIC = { (byte) 0xCA, (byte) 0xFE, (byte) 0xD0, (byte) 0x0D };
    /**
     * Four, since MAGIC holds four bytes.
     */
    public static final int MAGIC_LENGTH = MAGIC.length;

    /**
     * checks if the signature matches what is expected for a pack200 file (0xCAFED00D).
     *
     * @param signature
     *            the bytes to check
     * @param length
     *            the number of bytes to check
     * @return true if this is a pack200 stream, false otherwise
     */
    public static boolean startsWithMagic(final byte[] signature, final int length) {
        // For example, a length of 3 returns false before any byte is compared. When length is at
        // least 4, signature must hold at least 4 bytes.
        if (length < MAGIC_LENGTH) {
            return false;
        }

        // Only the first MAGIC_LENGTH bytes are compared; any bytes after them are ignored.
        for (int i = 0; i < MAGIC_LENGTH; ++i) {
            if (signature[i] != MAGIC[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Null when unpacking from a file, so close then has no source stream to close.
     */
    public final InputStream source;
    public final OutputStreamWrapper bridge;

    public Pack200InputStream(final InputStream in) throws IOException {
        // Stream constructors without a strategy default to Pack200Strategy.IN_MEMORY with no
        // unpacker properties.
        this(in, Pack200Strategy.IN_MEMORY);
    }

    public Pack200InputStream(final InputStream in, final Map<String, String> props) throws IOException {
        this(in, Pack200Strategy.IN_MEMORY, props);
    }

    public Pack200InputStream(final InputStream in, final Pack200Strategy mode) throws IOException {
        this(in, null, mode, null);
    }

    public Pack200InputStream(final InputStream in, final Pack200Strategy mode, final Map<String, String> props) throws IOException {
        this(in, null, mode, props);
    }

    public Pack200InputStream(final File f) throws IOException {
        // File constructors pass a null stream, so unpacking reads from the file instead.
        this(f, Pack200Strategy.IN_MEMORY);
    }

    public Pack200InputStream(final File f, final Map<String, String> props) throws IOException {
        this(f, Pack200Strategy.IN_MEMORY, props);
    }

    public Pack200InputStream(final File f, final Pack200Strategy mode) throws IOException {
        this(null, f, mode, null);
    }

    public Pack200InputStream(final File f, final Pack200Strategy mode, final Map<String, String> props) throws IOException {
        this(null, f, mode, props);
    }

    @SuppressWarnings("resource") // caller closes
    public Pack200InputStream(final InputStream in, final File f, final Pack200Strategy mode, final Map<String, String> props) throws IOException {
        this.source = in;

        // Created before unpacking because the JarOutputStream below writes into it.
        this.bridge = mode.newStreamBridge();
        // Closing jarOut at the end of this block also closes bridge, because JarOutputStream
        // closes the stream it wraps.
        try (final JarOutputStream jarOut = new JarOutputStream(bridge)) {
            final Pack200.Unpacker u = Pack200.newUnpacker();
            if (props != null) {
                // Caller properties are added to the unpacker's defaults, replacing any with the
                // same key.
                u.properties().putAll(props);
            }
            if (f == null) {
                // The stream is handed to the unpacker wrapped in NonClosingInputStream rather
                // than directly.
                u.unpack(new NonClosingInputStream(in), jarOut);
            } else {
                u.unpack(f, jarOut);
            }
        }
    }

    @Override
    public int read() throws IOException {
        return bridge.getInputStream().read();
    }

    @Override
    public int read(final byte[] b) throws IOException {
        return bridge.getInputStream().read(b);
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        return bridge.getInputStream().read(b, off, len);
    }

    @Override
    public long skip(final long n) throws IOException {
        return StreamUtils.skipFully(bridge.getInputStream(), n);
    }

    @Override
    public int available() throws IOException {
        return bridge.getInputStream().available();
    }

    @Override
    public void close() throws IOException {
        try {
            // The finally block still closes source even when stopping the bridge throws.
            bridge.stop();
        } finally {
            if (source != null) {
                source.close();
            }
        }
    }

    @Override
    public boolean markSupported() {
        try {
            return bridge.getInputStream().markSupported();
        } catch (IOException ex) { // NOSONAR - assume there is no support
            return false;
        }
    }

    @Override
    public synchronized void mark(final int limit) {
        try {
            bridge.getInputStream().mark(limit);
        } catch (final IOException ex) {
            // mark cannot throw a checked exception, so the IOException is rethrown unchecked.
            throw new RuntimeException(ex); //NOSONAR
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        bridge.getInputStream().reset();
    }
}
