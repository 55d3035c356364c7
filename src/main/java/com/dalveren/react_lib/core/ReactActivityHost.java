/*
 * Declares the operations a popup host offers: creating a popup for an activity from a name, a
 * data string, a width, a height and a full-screen flag; reporting success or failure as JSON;
 * keeping a start time, a tag and screen names; and initializing, attaching to, registering or
 * checking activities. Only signatures are given, and @NotNull and @Nullable2 mark which arguments
 * and results may be absent.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

public interface ReactActivityHost {
  @NotNull
  AtomicLong getStartTime();

  boolean isShowing();

  @NotNull
  ApiResult3<ShowFloatingBubbleResult> createPopup(@NotNull Activity activity, @NotNull String name, @NotNull String data, float width, float height, boolean fullScreen);

  void handleSuccess(@Nullable2 JsonObject result);

  void handleFailure(@Nullable2 JsonObject error);

  void setListener(@NotNull ReactInstance2 listener);

  void dismiss();

  @Nullable2
  Activity getHostActivity();

  void setStartTime(@NotNull AtomicLong startTime);

  boolean isReady();

  boolean isOwnedBy(@Nullable2 Activity activity);

  void attach(@Nullable2 Activity activity);

  void setTag(@Nullable2 String tag);

  void setScreenName(@NotNull String screenName);

  @NotNull
  ApiResult3<ShowFloatingBubbleResult> getPopupResult();

  @Nullable2
  Activity getTopActivity();

  boolean contains(@Nullable2 Activity activity);

  void register(@NotNull Activity activity);

  void setName(@NotNull String name);

  void init(@NotNull Application application, @Nullable2 Activity activity);

  @Nullable2
  Activity getCurrentActivity();

  @Nullable2
  Integer getReactTag();
}
