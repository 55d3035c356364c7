/*
 * Stores React Native new-architecture switches and a list of JSI module specs, then applies them
 * to ReactFeatureFlags and DefaultNewArchitectureEntryPoint in load. Because load reads the fields
 * and not its arguments, the setters must run before it. The package from getJSIModulePackage
 * records the ReactApplicationContext in reactContext when the framework asks it for modules. The
 * UIManager spec added by addJSIModules later takes that context, clears it and builds a
 * FabricJSIModuleProvider.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JSIModule;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JSIModuleProvider;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.react.defaults.DefaultComponentsRegistry;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultTurboModuleManagerDelegate;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.fabric.FabricJSIModuleProvider;
import com.facebook.react.fabric.ReactNativeConfig;
import com.facebook.react.uimanager.ViewManagerRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the new-architecture switches and the JSI module list. The setters only store values;
 * load pushes them into the framework entry point and flags.
 */
public class ReactNewArchitectureImpl implements NewArchitectureConfig {
  public static final String IMPL_TAG = "DefaultNewArchitectureImpl073";
  // Context handed over by the JSI module package, consumed once by the Fabric provider
  public ReactApplicationContext reactContext;
  /**
   * Default native library name; setDynamicLibraryName replaces it only with a non-empty value.
   */
  public String dynamicLibraryName = "SDBReactNativeSpec";
  public List<JSIModuleSpec> jsiModules = new ArrayList<>();
  public boolean turboModulesEnabled;
  public boolean bridgelessEnabled;
  public boolean fabricEnabled;
  public boolean rnPageFabricSwitchDefaultValue;

  @Override
  public Object getJSIModulePackage() {
    Logger12.i(IMPL_TAG, "getJSIModulePackage: rename getJSIModulePackage");
    // Each call builds a new package. Calling it overwrites reactContext with the latest context
    // and returns the same jsiModules list object, so specs added after the package was handed out
    // are still returned.
    return (JSIModulePackage) (reactApplicationContext, javaScriptContextHolder) -> {
      reactContext = reactApplicationContext;
      return jsiModules;
    };
  }

  @Override
  public Object getReactPackageTurboModuleManagerDelegateBuilder() {
    Logger12.i(IMPL_TAG, "getReactPackageTurboModuleManagerDelegateBuilder");
    // A fresh builder is returned on every call, typed as Object, so the caller casts it to the
    // delegate builder type.
    return new DefaultTurboModuleManagerDelegate.Builder();
  }

  @Override
  public boolean isRnPageFabricSwitchDefaultValue() {
    Logger12.d(IMPL_TAG, "isRnPageFabricSwitchDefaultValue: " + rnPageFabricSwitchDefaultValue);
    return rnPageFabricSwitchDefaultValue;
  }

  @Override
  public void addJSIModules(final ReactInstance reactInstance) {
    // A null instance adds no spec; the list keeps only what earlier calls added.
    if (reactInstance == null) {
      Logger12.w(IMPL_TAG, "reactInstanceManager is null");
      return;
    }
    // Every successful call appends another UIManager spec, and duplicates are not filtered.
    jsiModules.add(new JSIModuleSpec<JSIModule>() {
      @Override
      public JSIModuleType getJSIModuleType() {
        return JSIModuleType.UIManager;
      }

      @Override
      public JSIModuleProvider getJSIModuleProvider() {
        // The instance is read lazily, when the framework requests the provider, not when the spec
        // is added.
        Object instManager = reactInstance.get();
        // On a type mismatch this returns before touching reactContext, so the stored context
        // stays for a later request.
        if (!(instManager instanceof ReactInstanceManager)) {
          Logger12.e(IMPL_TAG, "getJSIModulePackage: reactInstanceManager type not match, manager = " + instManager);
          return null;
        }
        final ComponentFactory componentFactory = new ComponentFactory();
        DefaultComponentsRegistry.register(componentFactory);
        ReactApplicationContext reactApplicationContext = reactContext;
        // The context is taken once: it is cleared before the null check, so a second provider
        // request without a new package call gets null.
        reactContext = null;
        if (reactApplicationContext == null) {
          Logger12.w(IMPL_TAG, "reactApplicationContext is null");
          return null;
        }
        // View managers are obtained from the instance manager for this same context and reach the
        // provider through a ViewManagerRegistry.
        ViewManagerRegistry viewManagerRegistry = new ViewManagerRegistry(((ReactInstanceManager) instManager).getOrCreateViewManagers(reactApplicationContext));
        return new FabricJSIModuleProvider(reactApplicationContext, componentFactory, ReactNativeConfig.DEFAULT_CONFIG, viewManagerRegistry);
      }
    });
  }

  @Override
  public void setTurboModulesEnabled(boolean enabled) {
    Logger12.d(IMPL_TAG, "setTurboModulesEnabled: " + enabled);
    this.turboModulesEnabled = enabled;
  }

  @Override
  public void setRnPageFabricSwitchDefaultValue(boolean rnPageFabricSwitchDefaultValue) {
    Logger12.i(IMPL_TAG, "setRnPageFabricSwitchDefaultValue: " + rnPageFabricSwitchDefaultValue);
    this.rnPageFabricSwitchDefaultValue = rnPageFabricSwitchDefaultValue;
  }

  @Override
  public boolean isBridgelessEnabled() {
    Logger12.i(IMPL_TAG, "isBridgelessEnabled: " + bridgelessEnabled);
    return bridgelessEnabled;
  }


  @Override
  public boolean isTurboModulesEnabled() {
    Logger12.d(IMPL_TAG, "isTurboModulesEnabled: " + turboModulesEnabled);
    return turboModulesEnabled;
  }

  @Override
  public void setDynamicLibraryName(String dynamicLibraryName) {
    // Null or empty input leaves the current name in place.
    if (!TextUtils.isEmpty(dynamicLibraryName)) {
      this.dynamicLibraryName = dynamicLibraryName;
    }
  }

  @Override
  public void load(boolean turboModulesEnabled, boolean fabricEnabled, boolean bridgelessEnabled, String dynamicLibraryName) {
    Logger12.i(IMPL_TAG, "load() called with: turboModulesEnabled = [" + this.turboModulesEnabled +
        "], fabricEnabled = [" + this.fabricEnabled + "], bridgelessEnabled = [" + this.bridgelessEnabled +
        "], dynamicLibraryName = [" + this.dynamicLibraryName + "]");
    ReactFeatureFlags.enableEagerRootViewAttachment = true;
    // The pending event queue flag follows the stored fabricEnabled field and is set before the
    // entry point loads.
    ReactFeatureFlags.enableFabricPendingEventQueue = this.fabricEnabled;
    DefaultNewArchitectureEntryPoint.load(this.turboModulesEnabled, this.fabricEnabled, this.bridgelessEnabled, this.dynamicLibraryName);
    // Written after the entry point load, so false is the value in place when this method returns.
    ReactFeatureFlags.unstable_useFabricInterop = false;
  }

  @Override
  public void setBridgelessEnabled(boolean bridgeless) {
    Logger12.i(IMPL_TAG, "setBridgelessEnabled: " + bridgeless);
    this.bridgelessEnabled = bridgeless;
  }

  @Override
  public String getDynamicLibraryName() {
    return dynamicLibraryName;
  }

  @Override
  public void setFabricEnabled(boolean fabricEnabled) {
    Logger12.i(IMPL_TAG, "setFabricEnabled: " + fabricEnabled);
    this.fabricEnabled = fabricEnabled;
  }

  @Override
  public void setEnableEagerRootViewAttachment(boolean enabled) {
    Logger12.i(IMPL_TAG, "setEnableEagerRootViewAttachment: " + enabled);
    // Writes the global flag at once, unlike the other setters, and load sets it back to true.
    ReactFeatureFlags.enableEagerRootViewAttachment = enabled;
  }

  @Override
  public boolean isFabricEnabled() {
    Logger12.d(IMPL_TAG, "isFabricEnabled: " + fabricEnabled);
    return fabricEnabled;
  }
}
