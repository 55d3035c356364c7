package com.dalveren.react_lib.core;

import android.os.Handler;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.text.TextOutput;

/**
 * A factory for creating {@link Renderer Renderers}.
 */
public interface RendererFactory {

  /**
   * Builds a set of {@link Renderer Renderers}.
   *
   * @return The {@link Renderer Renderers}.
   */
  Renderer[] createRenderers(
      Handler eventHandler,
      AudioEventListener audioRendererEventListener,
      AudioSink audioSink,
      TextOutput textRendererOutput,
      MetadataListener metadataRendererOutput);
}
