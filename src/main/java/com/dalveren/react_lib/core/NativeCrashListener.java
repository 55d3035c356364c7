package com.dalveren.react_lib.core;

/**
 * Callback of the crash-capture library after a crash or ANR was written to a tombstone file:
 * the file's path, the emergency message and, for native crashes, the stack trace text.
 */
public interface NativeCrashListener {
    void accept(String logPath, String emergency, String nativeStackTrace) throws Exception;
}
