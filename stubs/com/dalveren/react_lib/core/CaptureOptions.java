// Stand-in for the camera renderer's capture options.
package com.dalveren.react_lib.core;

public interface CaptureOptions {
}
