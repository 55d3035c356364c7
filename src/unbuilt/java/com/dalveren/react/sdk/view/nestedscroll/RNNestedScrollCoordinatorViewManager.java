package com.dalveren.react.sdk.view.nestedscroll;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.f0;

import java.util.Map;

public class RNNestedScrollCoordinatorViewManager extends ViewGroupManager<NestedScrollCoordinatorView> {

  @javax.annotation.h
  @Override
  public Map<String, Integer> getCommandsMap() {
    // These command ids must stay in step with the cases in receiveCommand.
    return com.facebook.react.common.e.ʼ(
        "notifyParentReady", 1,
        "notifyChildReady", 2,
        "scrollToTop", 3,
        "smoothScrollToTop", 4
    );
  }

  @com.facebook.react.uimanager.annotations.a_2(name = "childScrollViewId")
  public void setChildScrollViewId(@org.jetbrains.annotations.g NestedScrollCoordinatorView view, @javax.annotation.h String childScrollViewId) {
    // A null or empty id unlinks the child list on the next notifyChildReady.
    view.setChildRecyclerViewId(childScrollViewId);
  }

  @com.facebook.react.uimanager.annotations.a_2(name = "parentScrollViewId")
  public void setParentScrollViewId(@org.jetbrains.annotations.g NestedScrollCoordinatorView view, @javax.annotation.h String parentScrollViewId) {
    view.setParentRecyclerViewId(parentScrollViewId);
  }

  @com.facebook.react.uimanager.annotations.a_2(name = "parentLastRowViewId")
  public void setParentLastRowViewId(@org.jetbrains.annotations.g NestedScrollCoordinatorView view, @javax.annotation.h String lastItemId) {
    view.setLastItemId(lastItemId);
  }

  @com.facebook.react.uimanager.annotations.a_2(name = "parentLastRowMinTopY")
  public void setParentLastRowMinTopY(@org.jetbrains.annotations.g NestedScrollCoordinatorView view, @javax.annotation.h Integer lastItemMinTopY) {
    // null sets the threshold back to 0.
    view.setLastItemMinTopY(lastItemMinTopY);
  }

  @org.jetbrains.annotations.g
  @Override
  public NestedScrollCoordinatorView createViewInstance(@org.jetbrains.annotations.g f0 reactContext) {
    return new NestedScrollCoordinatorView(reactContext);
  }

  @Override
  public void receiveCommand(@org.jetbrains.annotations.g NestedScrollCoordinatorView root, int commandId, @javax.annotation.h ReadableArray args) {
    // Send notifyParentReady before notifyChildReady, because the child is searched for inside the
    // row that command 1 finds. Unknown ids are ignored and args is never read.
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
        // Both scroll commands send the parent to position 0 and the child to its start.
        root.scrollToPosition(0);
        break;
      }
      case 4: {
        root.smoothScrollToPosition(0);
        break;
      }
      default: {
        break;
      }
    }
  }

  @org.jetbrains.annotations.g
  @Override
  public String getName() {
    return "RNNestedScrollCoordinatorView";
  }
}
