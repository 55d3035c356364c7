/*
 * Declares the abstract interface of a string-utilities TurboModule, which a concrete subclass
 * must implement. Most operations come in pairs. A method ending in Sync is marked
 * isBlockingSynchronousMethod, so it runs while the JavaScript thread waits and returns its value
 * directly. Its partner without the suffix delivers the same kind of result later through a
 * Promise. search and copy exist only in the Promise form. The class defines no getName, so the
 * subclass must supply the module name.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactModuleWithSpec;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.facebook.proguard.annotations.DoNotStrip;

/**
 * Implementing TurboModule lets the new native-module system load the subclass, and extending
 * ReactContextBaseJavaModule keeps it usable as a classic bridge module.
 */
public abstract class NativeGAStringMethodsTurboSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec, TurboModule {
  public NativeGAStringMethodsTurboSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String encryptSync(String text);

  @DoNotStrip
  @ReactMethod
  public abstract void encrypt(String text, Promise promise);

  /**
   * Takes the pattern as a plain string and returns a boolean, so the caller learns only whether
   * the pattern applied, not where.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean regexMatchSync(String text, String pattern);

  @DoNotStrip
  @ReactMethod
  public abstract void regexMatch(String text, String pattern, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean regexSearchSync(String text, String pattern);

  @DoNotStrip
  @ReactMethod
  public abstract void regexSearch(String text, String pattern, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void search(ReadableMap param, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String regexReplaceSync(String text, String pattern, String replace, boolean global);

  @DoNotStrip
  @ReactMethod
  public abstract void regexReplace(String text, String pattern, String replace, boolean global, Promise promise);

  /**
   * Returns a bridge array, which the implementation has to build fresh for each call because a
   * writable array cannot be reused once handed to JavaScript.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableArray splitStrSync(String text, String splitLabel, boolean trim);

  @DoNotStrip
  @ReactMethod
  public abstract void splitStr(String text, String splitLabel, boolean trim, Promise promise);

  /**
   * The length comes back as a double because JavaScript numbers cross the bridge as doubles.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract double getStrLengthSync(String name);

  @DoNotStrip
  @ReactMethod
  public abstract void getStrLength(String name, Promise promise);

  /**
   * Positions arrive as doubles for the same reason, so an implementation must convert them to int
   * before indexing, for example 2.0 becomes 2.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String subStringSync(String name, double start);

  @DoNotStrip
  @ReactMethod
  public abstract void subString(String name, double start, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String subStringWithEndSync(String name, double start, double end);

  @DoNotStrip
  @ReactMethod
  public abstract void subStringWithEnd(String name, double start, double end, Promise promise);

  /**
   * num is also a double and needs the same conversion if it is used as a count.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String joinSync(String name, String label, double num);

  @DoNotStrip
  @ReactMethod
  public abstract void join(String name, String label, double num, Promise promise);

  /**
   * The items to join are passed as a map, not as a ReadableArray.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String joinArraySync(ReadableMap arr);

  @DoNotStrip
  @ReactMethod
  public abstract void joinArray(ReadableMap arr, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String firstUpperCaseSync(String str);

  @DoNotStrip
  @ReactMethod
  public abstract void firstUpperCase(String str, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String toUpperCaseSync(String txt);

  @DoNotStrip
  @ReactMethod
  public abstract void toUpperCase(String txt, Promise promise);

  /**
   * Only the Promise form exists, so JavaScript cannot get this result synchronously.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void copy(String name, Promise promise);
}
