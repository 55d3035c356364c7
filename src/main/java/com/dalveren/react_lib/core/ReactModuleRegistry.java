/*
 * Keeps one process-wide registry of React Native native modules and view managers. Each list is
 * filled lazily on the first getter call that supplies a context.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactModuleRegistry {
	public static volatile ReactModuleRegistry instance;

	public List<NativeModule> nativeModules = new ArrayList<>();
	public List<ViewManager> viewManagers = new ArrayList<>();

	public boolean nativeModulesLoaded = false;
	public boolean viewManagersLoaded = false;

	/**
	 * Double-checked locking: the volatile field lets the unlocked first check see a fully built
	 * instance, and the lock ensures only one is created.
	 */
	public static ReactModuleRegistry getInstance() {
		if (instance == null) {
			synchronized (ReactModuleRegistry.class) {
				if (instance == null) {
					instance = new ReactModuleRegistry();
				}
			}
		}
		return instance;
	}

	public List<NativeModule> getNativeModules(@Nullable ReactApplicationContext reactContext) {
		// A null context returns the list as it is and leaves the flag false, so a later call with
		// a context still runs initialization. Once the flag is set, initialization does not run
		// again for this registry.
		if (!nativeModulesLoaded && reactContext != null) {
			initNativeModules(reactContext);
			nativeModulesLoaded = true;
		}
		return nativeModules;
	}

	public List<ViewManager> getViewManagers(@Nullable ReactApplicationContext reactContext) {
		if (!viewManagersLoaded && reactContext != null) {
			initViewManagers(reactContext);
			viewManagersLoaded = true;
		}
		return viewManagers;
	}

	public final void initNativeModules(@NonNull ReactApplicationContext reactContext) {
	}

	public final void initViewManagers(@NonNull ReactApplicationContext reactContext) {
	}
}
