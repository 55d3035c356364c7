// Stand-in for the camera renderer's frame processor hook.
package com.dalveren.react_lib.core;

public interface FrameProcessor {
}
