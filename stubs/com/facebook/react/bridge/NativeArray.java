// Stand-in for com.facebook.react.bridge.NativeArray (react-android 0.73.6): the served class holds its items in
// C++ through React Native's JNI bridge, which cannot load on a JVM. This one keeps them in Java (JavaOnlyArray),
// so the arrays the app hands to JS calls (WritableNativeArray) are NativeArrays as they are on a device.
package com.facebook.react.bridge;

public abstract class NativeArray extends JavaOnlyArray implements NativeArrayInterface {
}
