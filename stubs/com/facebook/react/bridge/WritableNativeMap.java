// Stand-in for com.facebook.react.bridge.WritableNativeMap (react-android 0.73.6): the served class
// keeps its entries in C++ through React Native's JNI bridge, which cannot load on a JVM. This one
// keeps them in Java (JavaOnlyMap), so Arguments.createMap() and PromiseImpl.reject work here.
package com.facebook.react.bridge;

public class WritableNativeMap extends JavaOnlyMap {
}
