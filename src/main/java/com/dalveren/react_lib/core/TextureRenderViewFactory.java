/*
 * Render view factory that builds a new TextureRenderView on every call and reports that no
 * player's view can be reused.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.sz.player.render.texture.TextureRenderView;

public class TextureRenderViewFactory implements RenderViewFactory {

    @Override
    public boolean isReusable(VideoPlayer videoPlayer) {
        return false;
    }

    @Override
    public VideoPlayer createRenderView(Context context) {
        return new TextureRenderView(context);
    }
}
