/*
 * Registers custom views and native modules with React Native. createViewManagers builds eight
 * fixed managers and appends any ViewManager objects that AdapterCore's React adapter handler
 * returns. It then passes the whole list to ReactApi's unregisterModules and returns it.
 * createNativeModules offers only the numeric keyboard module, and getModule hands lookup by name
 * to NativeModuleFactory.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ixtefen.rnrecyclerview.library.parallax.rename.ReactCoordinatorLayoutManager;
import com.ixtefen.rnrecyclerview.library.recycler.rename.ReactRecyclerViewManager;
import com.ixtefen.rnrecyclerview.library.sticky.rename.StickyHeaderContainerManager;
import com.ixtefen.rnrecyclerview.library.sticky2.rename.ReactStickyRecyclerLayoutManager;
import com.ixtefen.rnrecyclerview.library.sticky2.rename.StickyRecyclerViewManager2;
import com.ixtefen.rnrecyclerview.library.view.rename.ReactRecyclerItemViewManager;
import com.dalveren.bke.lib.compactmodule.rn.rename.ui.keyboard.DBNumKeyboardModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.ui.keyboard.DBNumKeyboardViewManager;
import com.dalveren.bke.lib.compactmodule.rn.rename.ui.pdf.DBPdfViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomReactPackage implements ReactPackage {

	@NullnessQualifier3
	@Override
	public List<ViewManager> createViewManagers(@NullnessQualifier3 ReactApplicationContext reactContext) {
		List<ViewManager> viewList = new ArrayList<>();
		viewList.add(new DBNumKeyboardViewManager());
		viewList.add(new ReactRecyclerItemViewManager());
		viewList.add(new StickyHeaderContainerManager());
		viewList.add(new StickyRecyclerViewManager2());
		viewList.add(new ReactStickyRecyclerLayoutManager());
		viewList.add(new ReactRecyclerViewManager());
		viewList.add(new ReactCoordinatorLayoutManager());
		// The PDF manager is the only fixed manager that is constructed with the React context.
		viewList.add(new DBPdfViewManager(reactContext));
		// getPackages returns a list of unknown element type, and any item that is not a
		// ViewManager is skipped without an error.
		List<?> externalModules = AdapterCore.getReactAdapterHandler().getPackages(reactContext);
		for (Object o : externalModules) {
			if (o instanceof ViewManager) {
				viewList.add((ViewManager) o);
			}
		}
		// This runs after the external managers are appended, so it receives the complete list
		// that React will get.
		ReactApi.getInstance().unregisterModules(viewList);
		return viewList;
	}

	@NullnessQualifier3
	@Override
	public List<NativeModule> createNativeModules(@NullnessQualifier3 ReactApplicationContext reactContext) {

		// Arrays.asList returns a fixed-size list, so adding to the result throws
		// UnsupportedOperationException.
		return Arrays.asList(new NativeModule[]{new DBNumKeyboardModule(reactContext)});
	}

	@Override
	public NativeModule getModule(String name, ReactApplicationContext reactApplicationContext) {
		// NativeModuleFactory receives this package as well as the name and the context.
		NativeModule nativeModule = NativeModuleFactory.createNativeModule(this, name, reactApplicationContext);
		return nativeModule;
	}


}
