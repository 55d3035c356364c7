/*
 * Abstract base for request bodies, holding the params, a charset, and a DataOutputStream that
 * callers must supply through setOutput before writeContent or writeTo. Subclasses write through
 * writeContent, use writeTo as the entry point that may take a listener, and render text through
 * asString. finish writes a codec-decoded closing text, then flushes and closes the stream.
 */
package com.dalveren.shpssdk.io;

import com.dalveren.shpssdk.net.upload.task.ProgressListener;
import com.dalveren.shpssdk.net.request.RequestParams;
import com.dalveren.shpssdk.codec.XorHexCodec;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class RequestBody2 {

    public static final String UNSET_VALUE = null;

    public static final String CONSTANT_TEXT = XorHexCodec.decodeXor("14181A58141A1B181819591F0203055B1B1203", "wwwvwuvuw");
    public RequestParams params;

    public static final String SHORT_CONSTANT_TEXT = XorHexCodec.decodeXor("5A58", "wuuvvwwuu");

    public DataOutputStream out;

    public String charset;

    public RequestBody2(RequestParams params, String charset) {
        // A null charset falls back to a codec-decoded default name.
        if (charset != null)
            this.charset = charset;
        else
            this.charset = XorHexCodec.decodeXor("232130584E", "vuvuvwuvw");

        this.params = params;
    }

    public abstract void writeContent() throws IOException;

    public void finish() throws IOException {
        out.writeBytes(XorHexCodec.decodeXor("7A7C585B141A1A5B14181B1819195B1F0103075B1B1303585A787D", "wvuvwuwuw"));
        out.flush();
        out.close();
    }

    public void setOutput(DataOutputStream out) {
        this.out = out;
    }

    public abstract void writeTo(ProgressListener listener) throws IOException;

    public abstract String asString();

    public String urlEncode(String content) {
        try {
            // Uses a fixed codec-decoded charset name, not this.charset; on
            // UnsupportedEncodingException the stack trace is printed and null is returned.
            return URLEncoder.encode(content, XorHexCodec.decodeXor("232231584E", "vvwuvwwvu"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
