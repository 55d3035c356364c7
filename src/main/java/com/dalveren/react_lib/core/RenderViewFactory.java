package com.dalveren.react_lib.core;

import android.content.Context;

/** Makes the render views a player view shows its frames in. */
public interface RenderViewFactory {
    boolean isReusable(VideoPlayer renderView);

    VideoPlayer createRenderView(Context context);
}
