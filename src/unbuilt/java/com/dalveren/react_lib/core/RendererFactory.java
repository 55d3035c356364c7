package com.dalveren.react_lib.core;

import android.os.Handler;

import com.google.android.exoplayer2.z;

/**
 * A factory for creating {@link z Renderers}.
 */
public interface RendererFactory {

  /**
   * Builds a set of {@link z Renderers}.
   *
   * @return The {@link z Renderers}.
   */
  z[] createRenderers(
      Handler eventHandler,
      AudioEventListener audioRendererEventListener,
      com.google.android.exoplayer2.audio.b audioSink,
      DownloadHelperListener textRendererOutput,
      MetadataListener metadataRendererOutput);
}
