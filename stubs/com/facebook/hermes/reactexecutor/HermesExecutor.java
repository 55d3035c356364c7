// Stand-in for HermesExecutor (react-android 0.73.6): the Hermes JS engine is native and cannot load on a
// JVM. This executor holds no engine: the catalyst instance stand-in records what would go to JS.
package com.facebook.hermes.reactexecutor;

import com.facebook.react.bridge.JavaScriptExecutor;

public class HermesExecutor extends JavaScriptExecutor {

    public static void loadLibrary() {
    }

    HermesExecutor(RuntimeConfig config, boolean enableDebugger, String debuggerName) {
        super(null);
    }

    @Override
    public String getName() {
        return "HermesExecutor";
    }

    @Override
    public void close() {
    }
}
