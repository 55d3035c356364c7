/*
 * Adapts the XZ delta filter to BaseCoder: a one-byte property stores the delta distance minus
 * one, so decoding adds one and encoding subtracts one. Both stream directions are wrapped by
 * DeltaOptions built from that distance, the output side through a FinishableWrapperOutputStream.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.tukaani.xz.DeltaOptions;
import org.tukaani.xz.FinishableWrapperOutputStream;
import org.tukaani.xz.UnsupportedOptionsException;

public class DeltaFilterCoder extends BaseCoder {
    public final int decodeDistance(FilterProperties properties) {
        byte[] props = properties.properties;
        // No property bytes means distance 1; the mask reads the byte as unsigned, so byte 0 gives
        // 1 and byte 0xFF gives 256.
        return props == null|| props.length == 0 ? 1 : (props[0] & 255) + 1;
    }

    public DeltaFilterCoder() {
        super(Number.class);
    }

    @Override
    public InputStream wrapInputStream(String name, InputStream inputStream, long l, FilterProperties filterProperties, byte[] bytes, int i) throws IOException {
        int distance = decodeDistance(filterProperties);
        DeltaOptions options = new DeltaOptions(distance);
        return options.getInputStream(inputStream);
    }

    @Override
    public OutputStream wrapOutputStream(OutputStream outputStream, Object o) throws IOException {
        int distance = getIntOption(o, 1);
        try {
            DeltaOptions options = new DeltaOptions(distance);
            return options.getOutputStream(new FinishableWrapperOutputStream(outputStream));
        } catch (UnsupportedOptionsException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public byte[] encodeOptions(Object o) {
        int delta = getIntOption(o, 1);
        // Distance 256 becomes (byte) 255, which decodeDistance turns back into 256.
        return new byte[]{(byte)(delta - 1)};
    }

    @Override
    public Object decodeOptions(FilterProperties properties, InputStream inputStream) {
        return decodeDistance(properties);
    }
}
