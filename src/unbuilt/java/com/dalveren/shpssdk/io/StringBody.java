/*
 * Body that writes one string, encoded with its charset, to the inherited output stream, and
 * returns that string unchanged from asString; params is always null.
 */
package com.dalveren.shpssdk.io;

import com.dalveren.shpssdk.net.upload.task.ProgressListener;
import com.dalveren.shpssdk.codec.XorHexCodec;

import java.io.IOException;

public class StringBody extends RequestBody2 {
    private String content;

    public StringBody(String content) {
        super(null, XorHexCodec.decodeXor("2023315A4D", "uwwwuvvuv"));
        this.content = content;
    }

    public StringBody(String content, String charset) {
        super(null, charset);
        this.content = content;
    }

    @Override
    public void writeContent() throws IOException {
        // Null content writes nothing; finish is never called, so the stream stays open.
        if (content != null) out.write(content.getBytes(charset));
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeTo(ProgressListener listener) throws IOException {
        // The listener is ignored, so no progress is reported.
        writeContent();
    }

    @Override
    public String asString() {
        return content;
    }

    public String getContent() {
        return content;
    }
}
