package com.dalveren.react_lib.core;

/**
 * The caller's side of an error: error-code handlers ask it for the extras they need (scene,
 * activity, default message, codes to ignore, ...). A null answer means the extra is absent.
 */
public interface ErrorCallback2 {

    Object getExtra(String key);
}
