/*
 * Declares the abstract TurboModule interface "SDBRNLogger" for logging from JavaScript. Each call
 * takes its data as a ReadableMap. log returns nothing, syncLog blocks the JavaScript thread and
 * returns a boolean, and the two upload calls report through a Promise.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.facebook.proguard.annotations.DoNotStrip;
import com.dalveren.react_lib.core.NullnessQualifier3;

public abstract class NativeSDBRNLoggerSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * Fixed module name that getName returns, so JavaScript looks this module up as "SDBRNLogger".
   */
  public static final String NAME = "SDBRNLogger";

  public NativeSDBRNLoggerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @NullnessQualifier3
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void log(ReadableMap info);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean syncLog(ReadableMap info);

  @DoNotStrip
  @ReactMethod
  public abstract void logUpload(ReadableMap option, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void userUploadLog(Promise promise);
}
