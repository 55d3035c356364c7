/*
 * Reads a stream fully into memory once, so it can be handed out again from the start any number
 * of times.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ReusableInputStream {

    public ByteArrayInputStream bufferedStream;

    /**
     * Copies in 1 KB chunks until read returns -1 and leaves the source open. For a null stream,
     * or a read failure, which is logged, nothing is buffered and openStream returns null.
     */
    public ReusableInputStream(InputStream stream) {
        if(stream == null){
            return;
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        int nRead;
        byte[] data = new byte[1024];
        try {
            while ((nRead = stream.read(data)) > -1) {
                buffer.write(data, 0, nRead);
            }

            buffer.flush();
            bufferedStream = new ByteArrayInputStream(buffer.toByteArray());

        } catch (IOException e) {
            Log.e("IO Exception",String.valueOf(e.getMessage()), e);
        }
    }

    public InputStream openStream() {
        InputStream result = null;
        if (bufferedStream == null) {
            return result;
        }
        // Rewinds to the start; the same instance is returned each time, so all callers share its
        // read position.
        bufferedStream.reset();
        result = bufferedStream;
        return result;
    }
}
