/*
 * Declares text range checks, id-to-name lookup, hex formatting of bytes and loading an
 * OkHttpClientConfig by id.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

public interface ResourceCodec {
    boolean isValidRange(String text, int start, int end);

    String getNameForId(int id);

    String toHexString(byte[] bytes);

    OkHttpClientConfig getResource(Context context, int id);
}
