/*
 * Fetches the encoded bytes at a URL through the Fresco image pipeline and saves them as name.gif
 * under path. The result goes to the callback as a success flag plus the file, or false with null.
 * Bytes are written to name.tmp first and renamed only after the whole copy has been flushed, so
 * an interrupted copy never sits under the final name. CallerThreadExecutor runs the subscriber on
 * whichever thread delivers the result.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.internal.Closeables;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileOutputStream;

public class GifDownloader {

  public static void downloadGif(
      final Context context,
      String url,
      final String name,
      final String path,
      final DownloadCallback2 downloadCallback) {
    // fetchEncodedImage returns the raw encoded bytes rather than a decoded bitmap, so the file is
    // stored exactly as received.
    ImageRequest imageRequest =
        ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setProgressiveRenderingEnabled(true)
            .build();
    DataSource<CloseableReference<PooledByteBuffer>> dataSource =
        Fresco.getImagePipeline().fetchEncodedImage(imageRequest, context);
    dataSource.subscribe(
        new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
          @Override
          public void onFailureImpl(
              DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
            // Pipeline failures reach the callback as false with a null file.
            if (null != downloadCallback) {
              downloadCallback.onComplete(false, null);
            }
          }

          @Override
          public void onNewResultImpl(
              DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
            // The result reference is released in the finally block after copying, which returns
            // the pooled buffer.
            CloseableReference<PooledByteBuffer> result = dataSource.getResult();
            PooledByteBuffer pooledByteBuffer = result.get();
            PooledByteBufferInputStream pooledByteBufferInputStream =
                new PooledByteBufferInputStream(pooledByteBuffer);
            FileOutputStream fileOutputStream = null;
            File gifFile = new File(path, name + ".gif");
            File tmpFile = new File(path, name + ".tmp");
            // A leftover temp file from an earlier attempt is deleted so each copy starts from an
            // empty file.
            if (tmpFile.exists()) {
              tmpFile.delete();
            }
            boolean isSuccess = true;
            try {
              tmpFile.createNewFile();
              fileOutputStream = new FileOutputStream(tmpFile);
              int len;
              byte[] buffer = new byte[1024];
              // Copies in 1024-byte chunks until read returns -1.
              while ((len = pooledByteBufferInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
              }
              fileOutputStream.flush();
              tmpFile.renameTo(gifFile);
            } catch (Exception e) {
              e.printStackTrace();
              isSuccess = false;
            } finally {
              // fileOutputStream may still be null here if creating or opening the temp file
              // threw.
              IoUtils.closeQuietly(fileOutputStream);
              Closeables.closeQuietly(pooledByteBufferInputStream);
              CloseableReference.closeSafely(result);
            }
            // A failed copy reports false with a null file even though a partial name.tmp may
            // remain on disk.
            if (null != downloadCallback) {
              if (isSuccess) {
                downloadCallback.onComplete(true, gifFile);
              } else {
                downloadCallback.onComplete(false, null);
              }
            }
          }
        },
        CallerThreadExecutor.getInstance());
  }
}
