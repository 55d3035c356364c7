/*
 * Lazily creates a default object codec and array codec on first request and returns the same
 * instance afterwards. The fields are public, so a codec assigned from outside is returned instead
 * of the default.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public class ModuleHolder implements ServiceFactory {
  public ObjectCodec bridge;
  public ArrayCodec jsonCodec;

  @Override
  public ObjectCodec provide() {
    if (bridge == null) {
      bridge = new DefaultObjectCodec();
    }
    return bridge;
  }

  @NonNull
  public ArrayCodec getJsonCodec() {
    if (jsonCodec == null) {
      jsonCodec = new DefaultArrayCodec();
    }
    return jsonCodec;
  }
}
