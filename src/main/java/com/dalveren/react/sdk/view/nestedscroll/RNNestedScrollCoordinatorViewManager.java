/*
 * Exposes NestedScrollCoordinatorView to React Native as RNNestedScrollCoordinatorView. Four props
 * pass the view tags and the minimum top Y into the view's setters, and numbered commands trigger
 * the lookups or scrolling. The numbers in getCommandsMap must match the cases in receiveCommand.
 */
package com.dalveren.react.sdk.view.nestedscroll;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Map;

public class RNNestedScrollCoordinatorViewManager extends ViewGroupManager<NestedScrollCoordinatorView> {

  @javax.annotation.Nullable
  @Override
  public Map<String, Integer> getCommandsMap() {
    // Command arguments are ignored, so scrollToTop and smoothScrollToTop both go to position 0.
    // notifyParentReady should be sent before notifyChildReady, because the child lookup needs the
    // last row that the parent lookup finds.
    return com.facebook.react.common.MapBuilder.of(
        "notifyParentReady", 1,
        "notifyChildReady", 2,
        "scrollToTop", 3,
        "smoothScrollToTop", 4
    );
  }

  @com.facebook.react.uimanager.annotations.ReactProp(name = "childScrollViewId")
  public void setChildScrollViewId(@org.jetbrains.annotations.NotNull NestedScrollCoordinatorView view, @javax.annotation.Nullable String childScrollViewId) {
    view.setChildRecyclerViewId(childScrollViewId);
  }

  @com.facebook.react.uimanager.annotations.ReactProp(name = "parentScrollViewId")
  public void setParentScrollViewId(@org.jetbrains.annotations.NotNull NestedScrollCoordinatorView view, @javax.annotation.Nullable String parentScrollViewId) {
    view.setParentRecyclerViewId(parentScrollViewId);
  }

  @com.facebook.react.uimanager.annotations.ReactProp(name = "parentLastRowViewId")
  public void setParentLastRowViewId(@org.jetbrains.annotations.NotNull NestedScrollCoordinatorView view, @javax.annotation.Nullable String lastItemId) {
    view.setLastItemId(lastItemId);
  }

  @com.facebook.react.uimanager.annotations.ReactProp(name = "parentLastRowMinTopY")
  public void setParentLastRowMinTopY(@org.jetbrains.annotations.NotNull NestedScrollCoordinatorView view, @javax.annotation.Nullable Integer lastItemMinTopY) {
    // A null value resets the view's minimum to 0.
    view.setLastItemMinTopY(lastItemMinTopY);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public NestedScrollCoordinatorView createViewInstance(@org.jetbrains.annotations.NotNull ThemedReactContext reactContext) {
    return new NestedScrollCoordinatorView(reactContext);
  }

  @Override
  public void receiveCommand(@org.jetbrains.annotations.NotNull NestedScrollCoordinatorView root, int commandId, @javax.annotation.Nullable ReadableArray args) {
    switch (commandId) {
      case 1: {
        root.notifyParentReady();
        break;
      }
      case 2: {
        root.notifyChildReady();
        break;
      }
      case 3: {
        root.scrollToPosition(0);
        break;
      }
      case 4: {
        root.smoothScrollToPosition(0);
        break;
      }
      // Unknown command ids fall through here and do nothing.
      default: {
        break;
      }
    }
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public String getName() {
    return "RNNestedScrollCoordinatorView";
  }
}
