// Stand-in for com.facebook.react.bridge.WritableNativeArray (react-android 0.73.6): the served
// class keeps its items in C++ through React Native's JNI bridge, which cannot load on a JVM. This
// one keeps them in Java (NativeArray, here a JavaOnlyArray), so Arguments.createArray() works here
// and the array can be handed to a JS call.
package com.facebook.react.bridge;

public class WritableNativeArray extends NativeArray {
}
