/*
 * Implements v to supply DBNumKeyboardModule as the only native module, and a list of view
 * managers: a numeric keyboard manager, several recycler, sticky and coordinator layout managers,
 * a PDF view manager, and then whatever a_2.ˡ() returns for the same context.
 */
package com.dalveren.bke.lib.react.viewpackage;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.v;
import com.ixtefen.rnrecyclerview.library.parallax.ReactCoordinatorLayoutManager;
import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerViewManager;
import com.ixtefen.rnrecyclerview.library.sticky.StickyHeaderContainerManager;
import com.ixtefen.rnrecyclerview.library.sticky2.ReactStickyRecyclerLayoutManager;
import com.ixtefen.rnrecyclerview.library.sticky2.StickyRecyclerViewManager2;
import com.ixtefen.rnrecyclerview.library.view.ReactRecyclerItemViewManager;
import com.dalveren.bke.lib.abstractcore.a_2;
import com.dalveren.bke.lib.compactmodule.rn.ui.keyboard.DBNumKeyboardModule;
import com.dalveren.bke.lib.compactmodule.rn.ui.keyboard.DBNumKeyboardViewManager;
import com.dalveren.bke.lib.compactmodule.rn.ui.pdf.DBPdfViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.g;

public class CustomViewPackage implements v {
  @g
  @Override
  public List<NativeModule> createNativeModules(@g ReactApplicationContext reactContext) {
    // Arrays.asList gives a fixed-size list, so callers cannot add modules to it or remove them.
    return Arrays.<NativeModule>asList(new DBNumKeyboardModule(reactContext));
  }

  @g
  @Override
  public List<ViewManager> createViewManagers(@g ReactApplicationContext reactContext) {
    // A new ArrayList per call, so the managers from a_2.ˡ() can be appended after the fixed ones.
    List<ViewManager> viewManagers = new ArrayList<>();
    viewManagers.add(new DBNumKeyboardViewManager());
    viewManagers.add(new ReactRecyclerItemViewManager());
    viewManagers.add(new StickyHeaderContainerManager());
    viewManagers.add(new StickyRecyclerViewManager2());
    viewManagers.add(new ReactStickyRecyclerLayoutManager());
    viewManagers.add(new ReactRecyclerViewManager());
    viewManagers.add(new ReactCoordinatorLayoutManager());
    viewManagers.add(new DBPdfViewManager(reactContext));
    // Appended last, so these managers follow the built-in ones in the returned order.
    viewManagers.addAll(a_2.ˡ().createViewManagers(reactContext));
    return viewManagers;
  }

}
