/*
 * Sends a file as a request body and reports upload progress. The constructor builds the
 * underlying body from the file and a media type, and works out that type from the file path when
 * none is given. writeTo routes the output through a CountingSink. The sink adds up the bytes of
 * each write and passes the running total and the full content length to the listener.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ProgressRequestBody3 extends RequestBody {

    public static final String TAG = "cpa";

    public RequestBody requestBody;
    public ProgressObserver<ResponseBody> listener;

    public ProgressRequestBody3(File file, String mediaType, ProgressObserver<ResponseBody> listener) {
        // A null or empty media type is resolved from the file path; a given type is used as is.
        if (TextUtils.isEmpty(mediaType)) {
            mediaType = MediaTypeResolver.resolve(file.getPath()).mediaType;
            AdapterCore.getLogHandler().d(TAG, "mediaType02 is " + mediaType);
        } else {
            AdapterCore.getLogHandler().d(TAG, "mediaType01 is " + mediaType);
        }
        this.requestBody = RequestBody.create(MediaType.parse(mediaType), file);
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counting sink sits under a buffer, so the final flush pushes the remaining buffered
        // bytes through it. Without the flush, the last progress report could be missing.
        CountingSink countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = SinkBuffers.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    public final class CountingSink extends ForwardingSink {
        /**
         * A running total for this sink only; each call to writeTo creates a new sink, so the
         * count starts again at 0.
         */
        public long bytesWritten = 0;

        public CountingSink(ByteSink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer2 source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // For example, four writes of 8192 bytes against a 32768-byte file report 8192, 16384,
            // 24576 and then 32768 out of 32768. contentLength is queried on every write.
            bytesWritten += byteCount;
            if (ProgressRequestBody3.this.listener != null) {
                ProgressRequestBody3.this.listener.reportProgress(bytesWritten, ProgressRequestBody3.this.contentLength());
            }

        }
    }

}
