/*
 * Media-player control that forwards each playback command to an SSZPreviewRendererView and does
 * nothing when that view is null.
 */
package com.dalveren.react_lib.core;

import com.dalveren.videorecorder.videoengine.view.SSZPreviewRendererView;

public class SSZPreviewPlayer implements MediaPlayerControl {
    public final SSZPreviewRendererView renderView;
    public final RenderSurface session;
    public final DecodeCallback source;
    public final VideoRenderer callback;

    public SSZPreviewPlayer(RenderSurface session, SSZPreviewRendererView view, DecodeCallback source, VideoRenderer callback) {
        this.session = session;
        this.source = source;
        this.callback = callback;
        renderView = view;
    }

    @Override
    public void start() {
        // The renderer is initialized only when a session exists with enableAudio set; otherwise
        // start does nothing and the renderer is never set up.
        if (session != null && session.enableAudio) {
            if (renderView != null) {
                renderView.initialize(callback, source, session);
            }
        }
    }

    @Override
    public void pause() {
        if (renderView != null) {
            renderView.pauseRenderer();
        }
    }

    @Override
    public void resume() {
        if (renderView != null) {
            renderView.resumeRenderer();
        }
    }

    /**
     * stop only pauses the renderer, the same as pause; stopPreview is called only from release.
     */
    @Override
    public void stop() {
        if (renderView != null) {
            renderView.pauseRenderer();
        }
    }

    @Override
    public void release() {
        if (renderView != null) {
            renderView.stopPreview();
        }
    }

    /**
     * The time is passed through unchanged as the renderer's frame timestamp.
     */
    @Override
    public void seekTo(long time) {
        if (renderView != null) {
            renderView.setFrameTimestamp(time);
        }
    }

}
