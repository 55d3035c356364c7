package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Resolves a string resource whose name is derived from the key by hashing. It falls back to
 * defaultValue when the lookup fails.
 */
public class ResourceStringProvider implements StringTransformer3 {

  public final String packageName;
  public final Context context;

  public ResourceStringProvider(final Context context, final String packageName) {
    this.context = context;
    this.packageName = packageName;
  }

  @Override
  public String transform(final String key, final String defaultValue) {
    final String resourceId = toResourceKey(key);

    // Empty only when hashing or encoding failed in toResourceKey.
    if (TextUtils.isEmpty(resourceId)) {
      return defaultValue;
    }

    final int resourceIdentifier =
        context.getResources().getIdentifier(resourceId, "string", packageName);

    // getIdentifier returns 0 when no string resource with that name exists in packageName.
    if (resourceIdentifier == 0) {
      return defaultValue;
    }

    try {
      return context.getResources().getString(resourceIdentifier);
    } catch (final Resources.NotFoundException e) {
      return defaultValue;
    }
  }

  public static String toResourceKey(final String key) {
    try {
      // The key is hashed to a 32-byte SHA-256 digest, then encoded and prefixed. A null key
      // throws NullPointerException here, and it is not caught.
      return "agc_" + Base64Util.encode(sha256(key.getBytes("UTF-8")));
    } catch (final UnsupportedEncodingException | NoSuchAlgorithmException e) {
      return "";
    }
  }

  public static byte[] sha256(final byte[] input) throws NoSuchAlgorithmException {
    final MessageDigest md = MessageDigest.getInstance("SHA-256");
    return md.digest(input);
  }
}
