/*
 * Adapts the ReactSDK singleton to ReactAdapter. The instance manager and its current React
 * context are read from ReactSDK on each call. View managers and native modules are built by
 * DeviceInfoUtils for the given context, and the module set is computed by ReactAdapterSupport
 * from this adapter.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.bke.lib.react.ReactSDK;

import java.util.List;
import java.util.Set;

public class ReactContextProvider implements ReactAdapter {

  public static final String encodedName = NativeCipher.applyKey("27131616023E141812191305", "uvwuvvuvv");

  @Override
  public ReactInstance2 getReactContextImpl() {
    // Until ReactSDK has an instance manager, callers get null instead of an exception.
    if (ReactSDK.get().getReactInstanceManager() == null) {
      return null;
    }
    return ReactSDK.get().getReactInstanceManager().getCurrentReactContext();
  }

  @Override
  public List<?> getPackages(Context context) {
    if (UidEncryptor.isEnabled()) {
      return DeviceInfoUtils.createViewManagers(context);
    }
    return DeviceInfoUtils.createViewManagers(context);
  }

  @Override
  public List<?> getCorePackages(Context context) {
    if (UidEncryptor.isEnabled()) {
      return DeviceInfoUtils.createNativeModules(context);
    }
    return DeviceInfoUtils.createNativeModules(context);
  }

  @Override
  public ReactInstance getReactInstanceManager() {
    return ReactSDK.get().getReactInstanceManager();
  }


  @Override
  public Set getModules() {
    return ReactAdapterSupport.getModules(this);
  }
}
