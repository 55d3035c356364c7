/*
 * Groups shared state for a codec pipeline. CodecHolder carries a decoder, an encoder, a renderer
 * callback, a config and a running flag. InputBufferQueue moves frames between threads through a
 * bounded frame queue fed from a fixed pool of reusable direct buffers. The methods support a
 * cycle: take a pooled buffer, fill it, queue it as a QueuedFrame with a timestamp, then poll it
 * and recycle the buffer. setState wakes threads waiting in awaitReady.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public interface CodecContract {

    /**
     * state starts at 0, which is neither constant, so a new queue is not ready until
     * setState(STATE_ACTIVE).
     */
    int STATE_ACTIVE = 1;
    int STATE_IDLE = -1;

    /**
     * Plain holder with no synchronization of its own.
     */
    public class CodecHolder{
        public MediaCodec decoder;
        public MediaCodec encoder;
        public FrameRenderer callback;
        public CodecConfig surface;
        public boolean running;

        public void setEncoder(MediaCodec encoder) { this.encoder = encoder; }

        public void setDecoder(MediaCodec decoder) { this.decoder = decoder; }

        public void setCallback(FrameRenderer callback) { this.callback = callback; }

        public MediaCodec getEncoder() { return encoder; }

        public MediaCodec getDecoder() { return decoder; }

        public FrameRenderer getCallback() { return callback; }

        public boolean isRunning() { return running; }

        public void setRunning(boolean running) { this.running = running; }

        public void setSurface(CodecConfig surface) { this.surface = surface; }

        public CodecConfig getSurface() { return surface; }
    }
    public class InputBufferQueue {
        /**
         * Both queues are bounded by this capacity: at most three queued frames and three pooled
         * buffers.
         */
        public static final int QUEUE_CAPACITY = 3;

        public LinkedBlockingQueue<QueuedFrame> frameQueue;
        public LinkedBlockingQueue<ByteBuffer> bufferPool;
        public final Object lock = new Object();
        public volatile boolean endOfStream = false;
        public int mode = 0x30323449;
        public volatile int state = 0;

        public InputBufferQueue() {
            frameQueue = new LinkedBlockingQueue<>(QUEUE_CAPACITY);
            bufferPool = new LinkedBlockingQueue<>(QUEUE_CAPACITY);
        }

        /**
         * add throws IllegalStateException once the pool holds three buffers, so a second call
         * before flush fails on its first extra buffer.
         */
        public void allocateBuffers(int size) {
            for (int i = 0; i < QUEUE_CAPACITY; i++) {
                bufferPool.add(ByteBuffer.allocateDirect(size));
            }
        }


        /**
         * Blocks until a pooled buffer is free. On interrupt it restores the interrupt flag and
         * returns null, which callers must handle.
         */
        public ByteBuffer takeBuffer() {
            try {
                return bufferPool.take();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }
            return null;
        }

        public void recycleBuffer(ByteBuffer buffer) {
            // Resets position and limit so the next writer fills the buffer from the start.
            buffer.clear();
            buffer.position(0);
            try {
                bufferPool.put(buffer);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * put blocks while three frames are waiting. If interrupted, the buffer returns to the
         * pool through offer, which does not block and drops the buffer when the pool is full.
         */
        public void queueFrame(ByteBuffer buffer, long timestampUs) {
            try {
                frameQueue.put(new QueuedFrame(buffer, timestampUs));
            } catch (InterruptedException e) {
                buffer.clear();
                bufferPool.offer(buffer);
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }
        }

        /**
         * Non-blocking; returns null when no frame is queued.
         */
        public QueuedFrame pollFrame() {
            return frameQueue.poll();
        }


        public boolean isEndOfStream() {
            return endOfStream;
        }

        /**
         * Clearing the pool discards its buffers too, so takeBuffer blocks until allocateBuffers
         * runs again.
         */
        public void flush() {
            frameQueue.clear();
            bufferPool.clear();
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setState(int state) {
            // The volatile write comes before notifyAll, so a thread woken in awaitReady reads the
            // new state.
            this.state = state;
            synchronized (lock) {
                lock.notifyAll(); // 通知等待线程
            }
        }

        /**
         * Waits once, for at most one second. It returns true only if state is STATE_ACTIVE
         * afterwards, whether it was woken early or timed out.
         */
        public boolean awaitReady() {
            if (state == STATE_ACTIVE) return true;

            synchronized (lock) {
                try {
                    lock.wait(1000); // 最多等待1秒
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return state == STATE_ACTIVE;
        }
        public void markEndOfStream() {
            this.endOfStream = true;
        }
    }

    class QueuedFrame {
        public final ByteBuffer buffer;
        public final long timestampUs;

        public QueuedFrame(ByteBuffer buffer, long timestampUs) {
            this.buffer = buffer;
            this.timestampUs = timestampUs;
        }
    }
}
