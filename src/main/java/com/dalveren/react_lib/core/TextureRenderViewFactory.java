package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.sz.player.render.texture.TextureRenderView;

public class TextureRenderViewFactory implements RenderViewFactory {

    @Override
    public boolean canReuse(VideoPlayer videoPlayer) {
        return false;
    }

    @Override
    public VideoPlayer createPlayer(Context context) {
        return new TextureRenderView(context);
    }
}
