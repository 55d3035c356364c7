/*
 * Contract for a fluent builder that configures and creates a ReactInstance: every setter returns
 * a ReactInstanceBuilder so calls can be chained, and build() ends the chain by returning the
 * instance. Defaults and how settings combine are left to implementations.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.reactframework.api.react.common.LifecycleState;

import java.util.List;
import java.util.Map;

public interface ReactInstanceBuilder {
  ReactInstanceBuilder reset();

  ReactInstanceBuilder useInstanceCache();

  ReactInstanceBuilder setApplication(Application app);

  ReactInstanceBuilder setBridgeless(boolean bridgeless);

  ReactInstanceBuilder setModuleRegistry(@NonNull ProgressListener3 handler);

  ReactInstanceBuilder setActivity(Activity activity);

  ReactInstanceBuilder setLifecycleState(LifecycleState state);

  ReactInstanceBuilder setRenderPriority(int priority);

  ReactInstanceBuilder setRequestListener(@NonNull BackPressHandler listener);

  ReactInstanceBuilder setJsBundleName(String bundleName);

  ReactInstanceBuilder setUseDeveloperSupport(boolean useDeveloperSupport);

  ReactInstanceBuilder setExceptionHandler(@NonNull ExceptionHandler3 handler);

  ReactInstanceBuilder setMainComponentName(String mainComponentName);

  ReactInstanceBuilder setDebugMode(boolean debug);

  ReactInstanceBuilder setBundleAssetName(String assetName);

  ReactInstanceBuilder enableDevSupport();

  /**
   * The Map here and the List in setPackages are raw types, so their element types are not checked
   * at compile time.
   */
  ReactInstanceBuilder setLaunchOptions(Map launchOptions);

  ReactInstanceBuilder setInitialData(@Nullable Object initialData);

  ReactInstanceBuilder setProps(@Nullable Object props);

  ReactInstanceBuilder setPackages(@NonNull List packages);

  ReactInstanceBuilder setPackageProvider(
      Context context, @NonNull ExecutorProvider executorProvider);

  ReactInstanceBuilder setLayoutId(int layoutId);

  ReactInstanceBuilder setTag(Object tag);

  ReactInstance build();
}
