/*
 * OkHttp request body that takes its length, type and content from a delegate body and reports
 * upload progress to a ResourceOwner. writeTo wraps the outgoing sink in a ForwardingSink. Each
 * chunk is forwarded first, then counted, then reported as onProgress(written, total, done).
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import org.jetbrains.annotations.NotNull;

public class ProgressRequestBody extends RequestBody {

    public RequestBody mDelegate;
    public ResourceOwner mListener;
    /**
     * Replaced on every writeTo call, so it holds only the sink of the latest write.
     */
    public BufferedSink mBufferedSink;

    public ProgressRequestBody(RequestBody requestBody, ResourceOwner listener) {
        mDelegate = requestBody;
        mListener = listener;
    }

    public ProgressRequestBody(File file, ResourceOwner listener) {
        // A file body is always sent with type multipart/form-data.
        mDelegate = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        mListener = listener;
    }

    public static ResourceOwner getListener(ProgressRequestBody RequestBody) {
        return RequestBody.mListener;
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public void writeTo(@NotNull BufferedSink sink) throws IOException {

        // Built again on every writeTo, so a repeated write goes to its own sink and counts from
        // zero.
        mBufferedSink = Okio.buffer(wrapSink(sink));

        try {
            mDelegate.writeTo(mBufferedSink);
            mBufferedSink.flush();
        } catch (IllegalStateException ise) {
            // Rethrown as IOException so callers see only the exception type writeTo declares.
            throw new IOException(ise);
        }
    }

    public final Sink wrapSink(Sink sink) {

        return new ForwardingSink(sink) {

            public long bytesWritten = 0;
            public long totalBytes = 0;

            @Override
            public void write(@NotNull Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);


                // The total is read lazily on the first write. A length of 0 is read again on each
                // write, and done is true only when the count equals the total exactly. A
                // 3000-byte body written as 2048 then 952 reports (2048, 3000, false) then (3000,
                // 3000, true).
                if (totalBytes == 0) {
                    totalBytes = ProgressRequestBody.this.contentLength();
                }

                this.bytesWritten += byteCount;
                // The listener may be null; it is checked again on every chunk.
                if (getListener(ProgressRequestBody.this) != null) {
                    ResourceOwner listener = getListener(ProgressRequestBody.this);
                    listener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
                }


            }
        };
    }
}
