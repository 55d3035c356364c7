/*
 * Serializes the string parameters of a RequestParams as URL-encoded key/value pairs, either
 * written to the inherited output stream or returned as text. writeContent and asString both build
 * the same text through appendParams and then drop its final character. writeTo ignores its
 * listener, so no progress is ever reported for this body.
 */
package com.dalveren.shpssdk.io;

import com.dalveren.shpssdk.net.upload.task.ProgressListener;
import com.dalveren.shpssdk.net.request.RequestParams;
import com.dalveren.shpssdk.codec.XorHexCodec;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Set;

public class FormBody extends RequestBody2 {

    public FormBody(RequestParams params, String charset) {

        super(params, charset);
    }

    private void appendParams(StringBuffer sb) {

        Set<RequestParams.RequestParamKey> keys = params.getStringParams().keySet();

        IdentityHashMap<RequestParams.RequestParamKey, String> stringParams = params.getStringParams();

        for (RequestParams.RequestParamKey key : keys) {
            String urlEncodedKey = urlEncode(key.getName());
            String urlEncodedValue = urlEncode(stringParams.get(key));

            sb.append(urlEncodedKey);
            // Each pair is appended as key, a codec-decoded string, value, then another
            // codec-decoded string, so the buffer ends with that second string after the last
            // pair.
            sb.append(XorHexCodec.decodeXor("48", "uuwuuuwww"));
            sb.append(urlEncodedValue);
            sb.append(XorHexCodec.decodeXor("50", "vvuwuvvwv"));

        }
    }

    @Override
    public void writeContent() throws IOException {


        if (params != null && params.getStringParams() != null && params.getStringParams().size() > 0) {

            StringBuffer sb = new StringBuffer();
            appendParams(sb);
            // Requires setOutput to have been called first; nothing is written when params is null
            // or has no string parameters, and finish is not called here.
            out.write(sb.substring(0, sb.length() - 1).getBytes(this.charset));

        }

    }

    @Override
    public void writeTo(ProgressListener listener) throws IOException {

        writeContent();
    }

    @Override
    public String asString() {
        // Empty params return an empty string, which also keeps the trim below from running on an
        // empty buffer.
        if (params.getStringParams() == null || params.getStringParams().size() == 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        appendParams(sb);

        return sb.substring(0, sb.length() - 1);
    }
}
