/*
 * Declares the contract for storing React Native new-architecture switches (TurboModules, Fabric,
 * bridgeless, eager root view attachment, native library name), for collecting JSI modules from a
 * ReactInstance and for applying the settings through load. Framework objects are typed as Object,
 * so callers cast them.
 */
package com.dalveren.react_lib.core;

public interface NewArchitectureConfig {
  Object getJSIModulePackage();

  Object getReactPackageTurboModuleManagerDelegateBuilder();

  boolean isRnPageFabricSwitchDefaultValue();

  void addJSIModules(ReactInstance pair);

  void setTurboModulesEnabled(boolean enabled);

  void setRnPageFabricSwitchDefaultValue(boolean rnPageFabricSwitchDefaultValue);

  boolean isBridgelessEnabled();

  String getDynamicLibraryName();

  boolean isTurboModulesEnabled();

  void setDynamicLibraryName(String dso_name);

  void load(boolean turboModulesEnabled, boolean fabricEnabled, boolean bridgelessEnabled,String dynamicLibraryName);

  void setBridgelessEnabled(boolean bridgelessEnabled);

  void setFabricEnabled(boolean fabricEnabled);

  void setEnableEagerRootViewAttachment(boolean eagerRootViewAttachment);

  boolean isFabricEnabled();
}
