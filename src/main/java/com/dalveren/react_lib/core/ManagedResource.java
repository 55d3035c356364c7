/*
 * Contract for transforming video frames to a requested output size, with flush and release hooks.
 */
package com.dalveren.react_lib.core;

public interface ManagedResource {

   VideoFrame transform(VideoFrame videoFrame, int outputWidth, int outputHeight);

   void release();

   void flush();
}
