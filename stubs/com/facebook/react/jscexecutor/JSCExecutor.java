// Stand-in for JSCExecutor (react-android 0.73.6): the app ships Hermes, not JavaScriptCore, so JSC's native
// library is never there: loadLibrary fails on every call and React's default engine pick falls back to Hermes.
package com.facebook.react.jscexecutor;

import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.ReadableNativeMap;

public class JSCExecutor extends JavaScriptExecutor {

    public JSCExecutor(ReadableNativeMap jscConfig) {
        super(null);
        loadLibrary();
    }

    public static void loadLibrary() {
        throw new UnsatisfiedLinkError("couldn't find DSO to load: libjscexecutor.so");
    }

    @Override
    public String getName() {
        return "JSCExecutor";
    }
}
