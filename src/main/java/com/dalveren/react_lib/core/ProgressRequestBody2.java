/*
 * Streams a file as an OkHttp request body, optionally starting past a byte offset for a resumed
 * upload, and reports integer upload percentages to a ProgressListener. contentLength reports only
 * the remaining bytes, while writeTo skips the offset, copies the rest in chunks into the sink's
 * buffer, and flushes and notifies whenever progress has moved enough. Percentages are measured
 * against the whole file, so offset and progressInterval must be set before OkHttp calls
 * contentLength or writeTo.
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

/**
 * 带进度监听的RequestBody
 */
public class ProgressRequestBody2 extends RequestBody {
    public final static int DEFAULT_BUFFER_SIZE = 4096;
    public final static int DEFAULT_PROGRESS_INTERVAL = 5;

    public final File file;
    public final String contentTypeValue;
    public final ProgressListener listener;
    /**
     * An int, so at most Integer.MAX_VALUE bytes can be marked as already uploaded; it is zero
     * unless the four-argument constructor or setOffset sets it.
     */
    public int offset; //断点续传的话需要传入文件已经上传的字节数
    //回调进度的通知间隔progressInterval
    public int progressInterval = DEFAULT_PROGRESS_INTERVAL;


    @Override
    public long contentLength() {
        //文件大小需要减去断点续传的字节数
        return file.length()-offset;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentTypeValue);
    }

    public ProgressRequestBody2(File file, String contentTypeValue,
                                ProgressListener listener) {
        super();
        this.file = file;
        this.contentTypeValue = contentTypeValue;
        this.listener = listener;
    }

    public ProgressRequestBody2(File file, String contentTypeValue,
                              ProgressListener listener, int offset) {
        super();
        this.file = file;
        this.contentTypeValue = contentTypeValue;
        this.listener = listener;
        this.offset= offset;
    }

    /**
     * 设置进度回调通知间隔
     *
     * @param progressInterval 回调通知间隔  例：progressInterval=5, 那么进度变化超过5%时，会进行一次回调通知
     */
    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }

    /**
     * 设置跳过的字节数
     *
     * @param offset 表示需要先跳过offset个字节，从第offset个字节后开始计算文件大小
     */
    public void setOffset(int offset){
        this.offset = offset;
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        okio.Source source = null;
        try {
            FileInputStream in = new FileInputStream(file);
            in.skip(offset);

            source = okio.Okio.source(in);
            // Counting from offset makes the percentage cover the whole file. With a 10000-byte
            // file and offset 4000, a first 4096-byte read gives total 8096, i.e. 80, which beats
            // lastProgress 0 by more than 5 and is reported.
            long total = offset;
            long totalsize = contentLength()+offset;
            long read;
            int thisPross;
            int lastProgress = 0;

            while ((read = source.read(sink.getBuffer(), DEFAULT_BUFFER_SIZE)) != -1) {
                total += read;
                // The float cast avoids integer division, which would give 0 until the last chunk.
                // An empty file with no offset never reaches this line, since its first read
                // returns -1.
                thisPross = (int) ((((float) total) / totalsize) * 100);
                //回调进度
                if (thisPross == 100 ||
                        ((thisPross - lastProgress) > progressInterval)) {
                    // Flushing before the callback pushes the buffered chunk onward, so a reported
                    // percentage does not run ahead of the data handed to the sink.
                    sink.flush();
                    lastProgress = thisPross;
                    listener.onProgress(thisPross);
                }
            }
        } finally {
            Util.closeQuietly(source);
        }
    }

    /**
     * 回调进度接口
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }
}
