// Stand-in for the push SDK's camera texture source (a SurfaceTexture on a GL thread): holds no texture.
package com.dalveren.react_lib.core;

public class CameraTextureSource {
    public final String name;

    private CameraTextureSource(String name) {
        this.name = name;
    }

    public static CameraTextureSource create(String name, EglBase.EglContextHolder sharedContext) {
        return new CameraTextureSource(name);
    }

    public void release() {}
}
