/*
 * Declares the JavaScript-facing contract of a React Native string-utility module as abstract
 * methods that a concrete subclass must implement. Most operations come in pairs: an asynchronous
 * form that delivers its result through a Promise, and a Sync form that blocks the JavaScript
 * thread and returns the value directly. The two forms in a pair take the same arguments, so an
 * implementation can have the async form resolve with what the Sync form returns. copy and search
 * have only the Promise form.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactModuleWithSpec;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

/**
 * Extends the bridge base module and also implements TurboModule, so a subclass can be registered
 * on either the legacy bridge or the TurboModule path. The subclass must still provide getName.
 */
public abstract class NativeGAStringMethodsTurboSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec, TurboModule {
  public NativeGAStringMethodsTurboSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * DoNotStrip keeps each method through shrinking, because the methods are only reached by
   * reflection from the bridge and have no Java callers.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void firstUpperCase(String str, Promise promise);

  /**
   * isBlockingSynchronousMethod makes JavaScript wait for the return value on its own thread, so a
   * slow implementation stalls the JavaScript thread.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String firstUpperCaseSync(String str);

  /**
   * resNum arrives as a double because JavaScript numbers are doubles, so an implementation must
   * convert it, and decide about fractions, before using it as a count.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void join(String splitter, String prefix, double resNum, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String joinSync(String splitter, String prefix, double resNum);

  /**
   * options is an untyped ReadableMap, so the implementation must check which keys are present and
   * what type each value has.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void joinArray(ReadableMap options, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String joinArraySync(ReadableMap options);
	
  /**
   * Index arguments are doubles for the same reason as resNum. Converting 2.7 with an int cast
   * gives 2, and out-of-range indexes must be handled by the implementation.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void subString(String original, double startIndex, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String subStringSync(String original, double startIndex);

  @DoNotStrip
  @ReactMethod
  public abstract void subStringWithEnd(String original, double startIndex, double endIndex, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String subStringWithEndSync(String original, double startIndex, double endIndex);

  @DoNotStrip
  @ReactMethod
  public abstract void toUpperCase(String original, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String toUpperCaseSync(String original);

  @DoNotStrip
  @ReactMethod
  public abstract void copy(String origin, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void encrypt(String resource, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String encryptSync(String resource);

  /**
   * includeEmptyStrings tells the implementation whether empty pieces between adjacent separators
   * belong in the result. The Sync form returns a WritableArray rather than a String.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void splitStr(String input, String separator, boolean includeEmptyStrings, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableArray splitStrSync(String input, String separator, boolean includeEmptyStrings);

  @DoNotStrip
  @ReactMethod
  public abstract void getStrLength(String source, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract double getStrLengthSync(String source);

  /**
   * search has no Sync counterpart and takes its inputs as a map like joinArray, so callers can
   * only use the Promise form.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void search(ReadableMap options, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void regexMatch(String pattern, String regStr, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean regexMatchSync(String pattern, String regStr);

  @DoNotStrip
  @ReactMethod
  public abstract void regexSearch(String pattern, String regStr, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean regexSearchSync(String pattern, String regStr);

  /**
   * global selects whether every match or only the first one is replaced. The implementation has
   * to honour this flag itself.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void regexReplace(String pattern, String regStr, String replaceStr, boolean global, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String regexReplaceSync(String pattern, String regStr, String replaceStr, boolean global);
}
