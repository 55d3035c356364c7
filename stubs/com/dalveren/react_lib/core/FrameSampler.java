// Stand-in for the push SDK's frame sampler (camera texture -> renderer and video stage): samples nothing.
package com.dalveren.react_lib.core;

public class FrameSampler implements FrameProcessor, CaptureOptions {
    public FrameSampler(AudioSourceCallback callback, CameraTextureSource texture, MediaRenderer renderer,
            CameraVideoProcessor processor) {}
}
