package com.dalveren.react_lib.core;

import android.content.Context;

/**
 * envConfig is ignored. Each call creates a new ReactContextDelegate.
 */
public class ComponentViewFactory implements PlayerFactory<ReactContextDelegate> {

  @Override
  public ReactContextDelegate createPlayer(Context context, EnvConfig envConfig) {
    return new ReactContextDelegate(context);
  }
}
