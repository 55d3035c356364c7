/*
 * Pairs an int code with an optional Bundle of extras; the Bundle is created only on the first
 * putInt or putString, so getBundle returns null until then unless setBundle supplied one.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

public class CommandPayload {
  public int code;
  public Bundle bundle;

  public CommandPayload(final int code) {
    this.code = code;
  }

  public final void ensureBundle() {
    if (bundle == null) {
      bundle = new Bundle();
    }
  }

  public void putInt(String key, int val) {
    ensureBundle();
    bundle.putInt(key, val);
  }

  public void putString(String key, String val) {
    ensureBundle();
    bundle.putString(key, val);
  }

  @Override
  public String toString() {
    // Built from decoded prefix strings placed around the code and the bundle's own text.
    return StringDecoder.applyKey("3F26362307171804181F02261E1218171B0E011E140348", "vvuwuvvwu") + code
        + StringDecoder.applyKey("5B571402181119134A", "wwvwvuuvw") + bundle + "}";
  }

  public Bundle getBundle() {
    return bundle;
  }

  public int getCode() {
    return code;
  }

  public void setBundle(Bundle val) {
    bundle = val;
  }
}
