/*
 * Stores protobuf messages in a Bundle or Intent as their serialized bytes under a string key, and
 * reads them back by parsing those bytes with a caller-supplied message class. Put methods do
 * nothing if the container, key or message is missing or the key is empty. Get methods return null
 * in those cases, when no byte array is stored, or when parsing fails.
 */
package com.dalveren.react_lib.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.protobuf.MessageLite;

public class ProtoBundleUtils {
    public static final String TAG = "com.dalveren.react_lib.core.l17";
    /**
     * The bytes are stored with putByteArray, so they must be read back through getFromBundle with
     * the same key.
     */
    public static void putToBundle(Bundle bundle, String key,
                                   MessageLite value) {
        if (bundle == null || TextUtils.isEmpty(key) || value == null) {
            return;
        }
        bundle.putByteArray(key, value.toByteArray());
    }

    public static void putToIntent(Intent intent,
                                   String key, MessageLite value) {
        if (intent == null || TextUtils.isEmpty(key) || value == null) {
            return;
        }
        intent.putExtra(key, value.toByteArray());
    }

    /**
     * targetType must declare a static parseFrom(byte[]); without it the reflective lookup throws
     * and null is returned.
     */
    public static <T> T getFromBundle(Bundle bundle, String key,
                                      Class<T> targetType) {
        if (bundle == null || TextUtils.isEmpty(key) || targetType == null) {
            return null;
        }
        byte[] data = bundle.getByteArray(key);
        return (T) parseProto(data, targetType);
    }

  public static <T> T getFromIntent(Intent intent, String key,
                                    Class<T> targetType) {
    if (intent == null || TextUtils.isEmpty(key) || targetType == null) {
      return null;
    }
    byte[] data = intent.getByteArrayExtra(key);
    return (T) parseProto(data, targetType);
  }

  // Calls the message class's static parseFrom(byte[]) reflectively.
  public static Object parseProto(byte[] data, Class type) {
    if (data == null || type == null) {
      return null;
    }
    try {
      // The first invoke argument is ignored for a static method; any Throwable, including
      // malformed bytes, is caught below and logged.
      return type.getMethod("parseFrom", new Class[]{byte[].class}).invoke(type, new Object[]{data});
    } catch (Throwable e) {
      Logger4.logDebug(TAG, "parse data Exception : " + e);
      e.printStackTrace();
    }
    return null;
  }
}
