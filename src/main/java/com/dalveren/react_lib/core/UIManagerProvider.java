/*
 * Creates a ViewResolver for a React tag: it asks UIManagerHelper for the UIManager that handles
 * that tag and wraps it in a UiManagerViewResolver.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.uimanager.UIManagerHelper;

public class UIManagerProvider implements ComponentFactory2 {

  @Override
  public ViewResolver create(ReactInstance2 reactInstance, int intValue) {
    // The cast throws ClassCastException unless the instance's context is a ReactContext.
    UIManager uiManager = UIManagerHelper.getUIManagerForReactTag((ReactContext) reactInstance.getContext(), intValue);
    return new UiManagerViewResolver(uiManager);
  }
}
