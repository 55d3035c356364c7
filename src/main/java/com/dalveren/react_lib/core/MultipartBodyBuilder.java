package com.dalveren.react_lib.core;

import android.net.Uri;

import com.dalveren.bke.lib.net.upload.UploadFile;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** Builds the multipart form of a JS upload: the body's fields, then each file; progress per file written. */
public final class MultipartBodyBuilder {
    private MultipartBodyBuilder() {
    }

    public static MultipartBody buildMultipart(List<UploadFile> files, Map<String, Object> body, ProgressObserver<?> observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (body != null) {
            for (Map.Entry<String, Object> e : body.entrySet()) {
                builder.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        int count = files == null ? 0 : files.size();
        for (int i = 0; i < count; i++) {
            UploadFile f = files.get(i);
            String uri = f.getFileUri();
            File file = new File(uri.startsWith("file:") ? Uri.parse(uri).getPath() : uri);
            RequestBody part = RequestBody.create(MediaType.parse(f.getMimeType()), file);
            final long done = i + 1;
            builder.addFormDataPart(f.getName(), f.getFileName(), new RequestBody() {
                @Override
                public MediaType contentType() {
                    return part.contentType();
                }

                @Override
                public long contentLength() throws IOException {
                    return part.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    part.writeTo(sink);
                    if (observer != null) {
                        observer.reportProgress(done, count);
                    }
                }
            });
        }
        return builder.build();
    }
}
