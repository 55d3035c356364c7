/*
 * Declares the native side of a React Native string-utility module as an abstract TurboModule spec
 * that a concrete subclass must fill in. Twelve operations come in pairs: a method ending in Sync,
 * marked as a blocking synchronous method so JavaScript gets the return value directly, and a
 * same-named method that reports its result through a Promise. Only search and copy exist solely
 * in Promise form. The @DoNotStrip marks keep each method through code shrinking so the bridge can
 * still find it by name.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin;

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
 * Subclasses supply every operation; the base class ties the module to the React application
 * context passed to the constructor.
 */
public abstract class NativeGAStringMethodsTurboSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec, TurboModule {
  public NativeGAStringMethodsTurboSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * Blocking variant: it runs on the JavaScript thread and hands the value straight back, so a
   * slow implementation stalls JavaScript until it returns.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String firstUpperCaseSync(String str);

  /**
   * Promise twin of firstUpperCaseSync; an implementation must settle the promise by resolving or
   * rejecting it, or the JavaScript await never completes.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void firstUpperCase(String str,Promise promise);

  /**
   * Lengths cross the bridge as double because JavaScript numbers are doubles; the same holds for
   * every numeric parameter below.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract double getStrLengthSync(String str);

  @DoNotStrip
  @ReactMethod
  public abstract void getStrLength(String str,Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String toUpperCaseSync(String str);

  @DoNotStrip
  @ReactMethod
  public abstract void toUpperCase(String str,Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean regexSearchSync(String str,String regexp);

  @DoNotStrip
  @ReactMethod
  public abstract void regexSearch(String str,String regexp,Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean regexMatchSync(String str,String regexp);

  @DoNotStrip
  @ReactMethod
  public abstract void regexMatch(String str,String regexp,Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String regexReplaceSync(String str,String oldValue,String newValue,boolean replaceAll);

  @DoNotStrip
  @ReactMethod
  public abstract void regexReplace(String str,String oldValue,String newValue,boolean replaceAll,Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String subStringSync(String str,double startPosition);

  @DoNotStrip
  @ReactMethod
  public abstract void subString(String str,double startPosition,Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String subStringWithEndSync(String str,double startPosition,double endPosition);

  @DoNotStrip
  @ReactMethod
  public abstract void subStringWithEnd(String str,double startPosition,double endPosition,Promise promise);

  /**
   * type arrives as a JavaScript number, so an implementation that compares it with whole values
   * sees a double such as 1.0.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String joinSync(String separator,String objectValue,double type);

  @DoNotStrip
  @ReactMethod
  public abstract void join(String separator,String objectValue,double type,Promise promise);

  /**
   * Returns an array built on the native side, which JavaScript receives as a plain array.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableArray splitStrSync(String str,String separator,boolean global);

  @DoNotStrip
  @ReactMethod
  public abstract void splitStr(String str,String separator,boolean global,Promise promise);

  /**
   * Takes a JavaScript object as a ReadableMap; which keys it must hold is decided by the
   * implementation.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String joinArraySync(ReadableMap strMap);

  @DoNotStrip
  @ReactMethod
  public abstract void joinArray(ReadableMap strMap,Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String encryptSync(String str);

  @DoNotStrip
  @ReactMethod
  public abstract void encrypt(String str,Promise promise);

  /**
   * search and copy have no Sync form, so JavaScript can reach them only through a promise.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void search(ReadableMap objectValue,Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void copy(String str,Promise promise);
}
