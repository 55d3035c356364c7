/*
 * Adapts React Native's `Arguments` helpers to the `RequestFactory2` interface. Most methods build
 * a native or writable map or array through `Arguments` and return it inside a library wrapper
 * type. `convertToArrayList` and `toBundle` go the other way: they unwrap a compat object with
 * `get()` and cast it to the React type before converting. `compare` builds a `PromiseImpl` whose
 * two outcomes are forwarded to two `Callback3` instances. The class keeps no state, so every call
 * stands alone.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArgumentsBridge implements RequestFactory2 {

  public static final String IMPL_NAME = "ArgumentImpl073";

  /**
   * `invokeSuccess` and `invokeFailure` have identical bodies. They differ only in which promise
   * outcome routes its arguments through them.
   */
  public static void invokeSuccess(Callback3 callback3, Object[] objects) {
    callback3.invoke(objects);
  }

  public static void invokeFailure(Callback3 callback3, Object[] objects) {
    callback3.invoke(objects);
  }

  @Override
  public LiveChatListener createListResult(List list) {
    // `makeNativeArray` converts the list element by element into a native array, which is handed
    // back wrapped in `SafeWrapper`.
    WritableNativeArray nativeArray = Arguments.makeNativeArray(list);
    return new SafeWrapper(nativeArray);
  }

  @Override
  public ExtractorProvider createMapResult(Map<String, Object> map) {
    WritableNativeMap nativeMap = Arguments.makeNativeMap(map);
    return new NativeMapWrapper(nativeMap);
  }

  @Override
  public LiveChatListener createValueResult(Object object) {
    // Unlike `createResultFromArray`, this passes a single `Object` to `makeNativeArray`, which
    // decides from the value itself how to turn it into a native array.
    WritableNativeArray nativeArray = Arguments.makeNativeArray(object);
    return new SafeWrapper(nativeArray);
  }

  @Override
  public ArrayList convertToArrayList(@Nullable ReadableArray2 readableArrayCompat) {
    // The compat wrapper's `get()` must return a React `ReadableArray`; any other object makes
    // this cast throw `ClassCastException`.
    ArrayList arrayList = Arguments.toList((ReadableArray) readableArrayCompat.get());
    return arrayList;
  }

  @Override
  public ScriptOptions createArrayFromList(List list) {
    WritableArray fromList = Arguments.fromList(list);
    return new WritableArrayWrapper(fromList);
  }

  @Override
  public WritableMap2 createEmptyMap() {
    WritableMap createMap = Arguments.createMap();
    return new WritableMapWrapper(createMap);
  }

  @Override
  public WritableMap2 createMapFromBundle(Bundle bundle) {
    WritableMap fromBundle = Arguments.fromBundle(bundle);
    return new WritableMapWrapper(fromBundle);
  }

  @Override
  public PromiseAdapter compare(Callback3 callback3, Callback3 callback32) {
    // The first callback receives the arguments passed on resolve, and the second receives those
    // passed on reject.
    PromiseImpl promiseImpl =
        new PromiseImpl(
            objects -> invokeSuccess(callback3, objects),
            objects -> invokeFailure(callback32, objects));
    return new PromiseWrapper(promiseImpl);
  }

  @Override
  public ScriptOptions createArrayFromObject(Object object) {
    WritableArray fromArray = Arguments.fromArray(object);
    return new WritableArrayWrapper(fromArray);
  }

  @Override
  public ExtractorProvider createResultFromBundle(Bundle bundle) {
    WritableNativeMap nativeMap = Arguments.makeNativeMap(bundle);
    return new NativeMapWrapper(nativeMap);
  }

  @Override
  public LiveChatListener createResultFromArray(Object[] objects) {
    // `fromJavaArgs` turns each element of the Java array into an entry of a native array, in
    // order.
    WritableNativeArray fromJavaArgs = Arguments.fromJavaArgs(objects);
    return new SafeWrapper(fromJavaArgs);
  }

  @Override
  public Bundle toBundle(@Nullable ReadableMapLike readableMapCompat) {
    // `get()` must yield a React `ReadableMap`, or the cast throws `ClassCastException` before any
    // conversion happens.
    return Arguments.toBundle((ReadableMap) readableMapCompat.get());
  }

  @Override
  public ScriptOptions createEmptyArray() {
    WritableArray createArray = Arguments.createArray();
    return new WritableArrayWrapper(createArray);
  }
}
