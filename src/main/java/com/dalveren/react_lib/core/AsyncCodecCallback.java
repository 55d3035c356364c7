/*
 * Bridges MediaCodec's asynchronous callbacks to a caller that polls for buffers. The codec
 * delivers input indices, output indices with their BufferInfo, format changes and errors on
 * handlerThread, and each is stored under lock until dequeueInputBufferIndex or
 * dequeueOutputBufferIndex hands it out. start must run before incrementPendingCount, which needs
 * the handler it creates. A flush is modelled as pending work: incrementPendingCount raises
 * pendingCount and posts a decrement to the same looper, so callbacks already queued there run
 * first and are then discarded by flush once the count returns to zero. While work is pending, or
 * after shutdown, both dequeue methods report INFO_TRY_AGAIN_LATER.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayDeque;

@RequiresApi(23)
public final class AsyncCodecCallback extends MediaCodec.Callback {

  public final HandlerThread handlerThread;

  @Nullable
  public Handler handler;

  public final Object lock;

  @GuardedBy("lock")
  public final IntRingQueue inputBuffers;

  @GuardedBy("lock")
  public final IntRingQueue outputBuffers;

  @GuardedBy("lock")
  public final ArrayDeque<MediaCodec.BufferInfo> bufferInfos;

  @GuardedBy("lock")
  public final ArrayDeque<MediaFormat> formats;

  @GuardedBy("lock")
  @Nullable
  public MediaFormat outputFormat;

  @GuardedBy("lock")
  @Nullable
  public MediaFormat pendingOutputFormat;

  @GuardedBy("lock")
  public long pendingCount;

  @GuardedBy("lock")
  @Nullable
  public IllegalStateException pendingException;

  @GuardedBy("lock")
  @Nullable
  public MediaCodec.CodecException codecException;

  @GuardedBy("lock")
  public boolean released;

  public AsyncCodecCallback(HandlerThread handlerThread) {
    this.lock = new Object();
    this.handlerThread = handlerThread;
    this.inputBuffers = new IntRingQueue();
    this.outputBuffers = new IntRingQueue();
    this.bufferInfos = new ArrayDeque<>();
    this.formats = new ArrayDeque<>();
  }

  @Override
  public void onError(MediaCodec codec, MediaCodec.CodecException e) {
    synchronized (lock) {
      codecException = e;
    }
  }

  @Override
  public void onInputBufferAvailable(MediaCodec codec, int index) {
    synchronized (lock) {
      inputBuffers.offer(index);
    }
  }

  @Override
  public void onOutputBufferAvailable(
      MediaCodec codec, int index, MediaCodec.BufferInfo bufferInfo) {
    synchronized (lock) {
      if (pendingOutputFormat != null) {
        enqueueOutputFormat(pendingOutputFormat);
        pendingOutputFormat = null;
      }
      outputBuffers.offer(index);
      bufferInfos.add(bufferInfo);
    }
  }

  @Override
  public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    synchronized (lock) {
      enqueueOutputFormat(format);
      // A fresh format supersedes the one saved by flush, so that one must not be queued as well.
      pendingOutputFormat = null;
    }
  }

  @GuardedBy("lock")
  public final void enqueueOutputFormat(MediaFormat format) {
    outputBuffers.offer(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED);
    formats.add(format);
  }

  @GuardedBy("lock")
  public final void flush() {
    if (!formats.isEmpty()) {
      // When formats is empty nothing is saved and any earlier pendingOutputFormat stays.
      pendingOutputFormat = formats.getLast();
    }
    inputBuffers.clear();
    outputBuffers.clear();
    bufferInfos.clear();
    formats.clear();
    codecException = null;
  }

  @GuardedBy("lock")
  public final boolean hasPendingOperations() {
    return pendingCount > 0 || released;
  }

  @GuardedBy("lock")
  public final void maybeThrowPendingException() {
    if (pendingException != null) {
      IllegalStateException exception = pendingException;
      pendingException = null;
      throw exception;
    }
  }

  @GuardedBy("lock")
  public final void maybeThrowCodecException() {
    if (codecException != null) {
      MediaCodec.CodecException exception = codecException;
      codecException = null;
      throw exception;
    }
  }

  @GuardedBy("lock")
  public final void maybeThrowErrors() {
    maybeThrowPendingException();
    maybeThrowCodecException();
  }

  public final void setPendingException(IllegalStateException e) {
    synchronized (lock) {
      pendingException = e;
    }
  }

  public final void decrementPendingCount() {
    synchronized (lock) {
      if (released) {
        return;
      }
      // Example: two increments leave 2; the first posted decrement leaves 1 and returns, and the
      // second reaches 0 and flushes. Going below 0 stores an exception that the next dequeue call
      // throws.
      pendingCount--;
      if (pendingCount > 0) {
        return;
      } else if (pendingCount < 0) {
        setPendingException(new IllegalStateException());
        return;
      }
      flush();
    }
  }

  public void shutdown() {
    synchronized (lock) {
      released = true;
      // quit discards messages still queued on the looper, so no further callbacks or posted
      // decrements run; released keeps both dequeue methods returning INFO_TRY_AGAIN_LATER from
      // now on.
      handlerThread.quit();
      flush();
    }
  }

  public void start(MediaCodec mediaCodec) {
    // start may run only once; a second call fails this check because handler is already set.
    com.google.android.exoplayer2.util.Assertions.checkState(handler == null);
    handlerThread.start();
    Handler handler = new Handler(handlerThread.getLooper());
    mediaCodec.setCallback(this, handler);
    this.handler = handler;
  }

  public void incrementPendingCount() {
    synchronized (lock) {
      pendingCount++;
      com.google.android.exoplayer2.util.Util.castNonNull(handler)
          .post(this::decrementPendingCount);
    }
  }

  public int dequeueInputBufferIndex() {
    synchronized (lock) {
      if (hasPendingOperations()) {
        return MediaCodec.INFO_TRY_AGAIN_LATER;
      } else {
        maybeThrowErrors();
        return inputBuffers.isEmpty() ? MediaCodec.INFO_TRY_AGAIN_LATER : inputBuffers.poll();
      }
    }
  }

  public int dequeueOutputBufferIndex(MediaCodec.BufferInfo out) {
    synchronized (lock) {
      if (hasPendingOperations()) {
        return MediaCodec.INFO_TRY_AGAIN_LATER;
      } else {
        maybeThrowErrors();
        if (outputBuffers.isEmpty()) {
          return MediaCodec.INFO_TRY_AGAIN_LATER;
        } else {
          int bufferIndex = outputBuffers.poll();
          // A real index consumes the next BufferInfo; a marker instead moves the next queued
          // format into outputFormat, which getOutputFormat then returns.
          if (bufferIndex >= 0) {
            // A real buffer is accepted only after at least one format marker has been dequeued.
            com.google.android.exoplayer2.util.Assertions.checkStateNotNull(outputFormat);
            MediaCodec.BufferInfo info = bufferInfos.remove();
            out.set(info.offset, info.size, info.presentationTimeUs, info.flags);
          } else if (bufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            outputFormat = formats.remove();
          }

          return bufferIndex;
        }
      }
    }
  }

  public MediaFormat getOutputFormat() {
    synchronized (lock) {
      if (outputFormat == null) {
        throw new IllegalStateException();
      }
      return outputFormat;
    }
  }
}
