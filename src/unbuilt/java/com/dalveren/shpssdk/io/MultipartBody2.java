/*
 * Writes a RequestParams as a multipart body onto the inherited output stream: the string
 * parameters first, then each non-null file with its own header, then the closing text from
 * finish, which also flushes and closes the stream. Header text comes from codec-decoded strings,
 * and file headers also carry the file name and a MIME type looked up from that name. File bytes
 * are copied in 10 KiB chunks, and a ProgressListener, set through the constructor or writeTo,
 * receives progress for each file keyed by that file's index. asString renders only the string
 * parameters as key/value text.
 */
package com.dalveren.shpssdk.io;

import com.dalveren.shpssdk.net.upload.task.ProgressListener;
import com.dalveren.shpssdk.network.util.MimeTypeLookup;
import com.dalveren.shpssdk.net.request.RequestParams;
import com.dalveren.shpssdk.codec.XorHexCodec;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Set;

public class MultipartBody2 extends RequestBody2 {
    /**
     * Null means no progress is reported; writeTo overwrites this field with whatever listener it
     * receives, null included.
     */
    private ProgressListener listener = null;

    public MultipartBody2(RequestParams params) {
        // Passes a codec-decoded charset name explicitly rather than null, so the superclass
        // fallback is not used.
        super(params, XorHexCodec.decodeXor("2321305A4F", "vuvwwwwvw"));
    }

    public MultipartBody2(RequestParams params, String charset) {
        super(params, charset);
    }

    public MultipartBody2(RequestParams params, String charset, ProgressListener Listener) {
        super(params, charset);
        this.listener = Listener;
    }

    private void writeFileParts() throws IOException {
        Set<RequestParams.RequestParamKey> keys;
        RequestParams.RequestParamKey key;
        keys = params.getFileParams().keySet();
        IdentityHashMap<RequestParams.RequestParamKey, File> fileParams = params.getFileParams();
        // Counts only files actually written, so null entries do not use up an index; for keys
        // A(null), B(file), C(file), B reports as 0 and C as 1.
        int index = 0;
        for (RequestParams.RequestParamKey key2 : keys) {
            key = key2;
            StringBuilder headerBuilder = new StringBuilder();
            String urlEncodedKey = urlEncode(key.getName());
            File file = fileParams.get(key);
            // A key mapped to null gets no header and no content at all.
            if (file == null) {
                continue;
            }
            String fileName = file.getName();
            headerBuilder.append(XorHexCodec.decodeXor("7A7F5A5B141A1A5B1518181A19195B1F01020758191303787D", "wuwvwuwuv"))
                .append(XorHexCodec.decodeXor("3619190113180158321C05071A051F011C191B4C571319041858121402164E56181418134854", "uvwuvvuuv"))
                .append(urlEncodedKey)
                .append(XorHexCodec.decodeXor("554E55111C1A101B171A104855", "wuuwuvuuv"))
                .append(fileName)
                .append(XorHexCodec.decodeXor("55", "wuvuvwvuv"))
                .append("\r\n")
                .append(XorHexCodec.decodeXor("34181901121B035A210E07124F57", "wwwuwuwwu"))
                .append(MimeTypeLookup.getInstance().getMimeType(fileName))
                .append("\r\n\r\n");
            // writeBytes writes the low byte of each char and ignores this.charset, unlike
            // writeParams, which encodes with this.charset.
            out.writeBytes(headerBuilder.toString());
            // File bytes follow the header directly; the next part's header or finish's closing
            // text comes right after them.
            writeFile(file, index);
            index++;
        }
    }

    /**
     * Builds asString's text, appending the key name as-is rather than URL-encoded, unlike
     * FormBody, followed by codec-decoded strings around the encoded value.
     */
    private void appendParams(StringBuffer sb) {

        Set<RequestParams.RequestParamKey> keys = params.getStringParams().keySet();

        IdentityHashMap<RequestParams.RequestParamKey, String> stringParams = params.getStringParams();

        for (RequestParams.RequestParamKey key : keys) {
            String urlEncodedKey = urlEncode(key.getName());
            String urlEncodedValue = urlEncode(stringParams.get(key));

            sb.append(key.getName());
            sb.append(XorHexCodec.decodeXor("4A", "wvvvuuwvw"));
            sb.append(urlEncodedValue);
            sb.append(XorHexCodec.decodeXor("50", "vuvuwvwvu"));

        }

    }

    private void writeParams() throws IOException {
        StringBuilder paramText = new StringBuilder();

        // Each parameter gets a codec-decoded header, its encoded key, a blank line and its
        // encoded value; all of them are buffered and written in one call encoded with
        // this.charset.
        Set<RequestParams.RequestParamKey> keys = params.getStringParams().keySet();

        IdentityHashMap<RequestParams.RequestParamKey, String> stringParams = params.getStringParams();

        for (RequestParams.RequestParamKey key : keys) {
            String urlEncodedKey = urlEncode(key.getName());
            String urlEncodedValue = urlEncode(stringParams.get(key));

            paramText.append(XorHexCodec.decodeXor("7B7D585B14191A5915191A181919581F0302065A1B13037B7D", "vwuvwvwwv"));
            paramText.append(XorHexCodec.decodeXor("36191B011318025B311C05051A051F021F1A1B4C551319041B5B111402144E5618171B104854", "uvuuvvvvu"));
            paramText.append(urlEncodedKey);
            paramText.append(XorHexCodec.decodeXor("55", "wvvwwuvuv"));
            paramText.append("\r\n\r\n");
            paramText.append(urlEncodedValue);
        }

        out.write(paramText.toString().getBytes(this.charset));
    }

    private void writeFile(File f, int curMultipartIndex) throws IOException {
        DataInputStream dis = new DataInputStream(new FileInputStream(f));

        long fileSize = f.length();
        long totalBytesSent = 0;

        // An initial call with 0 sent lets the listener see a file start before any bytes arrive;
        // a 25600-byte file typically reports 0, 10240, 20480 and then 25600, each out of 25600.
        reportProgress(curMultipartIndex, listener, totalBytesSent, fileSize);

        int bytesAvailable;
        // The chunk size also sets how often progress is reported for each file.
        byte[] buffer = new byte[10 * 1024];

        while ((bytesAvailable = dis.read(buffer)) != -1) {
            out.write(buffer, 0, bytesAvailable);

            totalBytesSent += bytesAvailable;

            reportProgress(curMultipartIndex, listener, totalBytesSent, fileSize);
        }

        dis.close();
    }

    private void reportProgress(int offset, ProgressListener progressListener, long totalBytesSent, long fileSize) {
        // With a null listener, progress calls are skipped without error.
        if (progressListener != null) {
            progressListener.onProgress(offset, totalBytesSent, fileSize);
        }
    }

    @Override
    public void writeContent() throws IOException {
        // Null or empty string params skip the parameter section, and the same holds for files
        // below; finish still runs, so after one call the stream is closed and the body cannot be
        // written again.
        if (params.getStringParams() != null && params.getStringParams().size() > 0) {
            writeParams();
        }

        if (params.getFileParams() != null && params.getFileParams().size() > 0) {
            writeFileParts();
        }

        finish();
    }

    @Override
    public void writeTo(ProgressListener Listener) throws IOException {
        // Assigning the field here means the listener given to writeTo replaces the one passed to
        // the constructor.
        this.listener = Listener;
        writeContent();
    }

    @Override
    public String asString() {
        // Only string parameters appear, with files left out, and the last character of the built
        // text is dropped.
        StringBuffer sb = new StringBuffer();
        appendParams(sb);

        return sb.substring(0, sb.length() - 1);
    }
}
