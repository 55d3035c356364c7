/*
 * Output stream over a ZipDataOutputStream in which a subclass supplies the encrypter through
 * createEncrypter, called once from the constructor. Bytes go through the encrypter and then to
 * the underlying stream, while writeRaw bypasses it. close closes the underlying stream, finishZip
 * calls its finish, and getOffset reports its position.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.OutputStream;

import net.lingala.zip4j.model.ZipParameters;

/**
 * write(int) and write(byte[]) delegate to write(byte[], int, int), which runs data through the
 * encrypter. writeRaw passes bytes straight through.
 */
public abstract class EncryptingZipOutputStream<T extends DataEncrypter> extends OutputStream {

    public ZipDataOutputStream output;
    public T encrypter;

    public EncryptingZipOutputStream(ZipDataOutputStream output, ZipParameters zipParameters,
                              char[] password, boolean isSplitZipFile) throws IOException {
        this.output = output;
        // Runs during the superclass constructor, so a subclass's own fields are not yet
        // initialised when createEncrypter executes.
        encrypter = createEncrypter(output, zipParameters, password, isSplitZipFile);
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[] {(byte) b});
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // The caller's own array is passed, not a copy. Whatever encrypt leaves in that range is
        // exactly what gets written.
        encrypter.encrypt(b, off, len);
        output.write(b, off, len);
    }

    @Override
    public void close() throws IOException {
        output.close();
    }

    public void writeRaw(byte[] bytes) throws IOException {
        output.write(bytes);
    }

    public void finishZip() throws IOException {
        output.finish();
    }

    public abstract T createEncrypter(OutputStream output, ZipParameters zipParameters,
                                      char[] password, boolean isSplitZipFile) throws IOException;

    public T getEncrypter() {
        return encrypter;
    }

    /**
     * Counts every byte written to the underlying stream, both encrypted and raw.
     */
    public long getOffset() {
        return output.getPosition();
    }
}
