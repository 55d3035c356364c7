/*
 * Creates a ViewResolver for a React node by finding the UIManager that handles the node's tag and
 * wrapping it in a UIManagerViewResolver.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.uimanager.UIManagerHelper;

/**
 * UIManager to ViewResolver transformer
 */
public class UIManagerProvider2 implements ComponentFactory2 {
  @Override
  public ViewResolver create(ReactInstance2 reactInstance, int nodeId) {
    // Casts the context to ReactContext, so any other context type throws ClassCastException.
    UIManager uiManager = UIManagerHelper.getUIManagerForReactTag(
      (ReactContext) reactInstance.getContext(), nodeId);
        return new UIManagerViewResolver(uiManager);
    }
}
