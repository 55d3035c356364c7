package com.dalveren.react_lib.core;

import android.content.Context;

/**
 * envConfig is ignored. Each call creates a new ExoPlayerWrapper.
 */
public class ComponentViewFactory implements PlayerFactory<ExoPlayerWrapper> {

  @Override
  public ExoPlayerWrapper createPlayer(Context context, VideoConfig envConfig) {
    return new ExoPlayerWrapper(context);
  }
}
