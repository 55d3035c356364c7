/*
 * Effect pairs a name with a parameter map. It is made through Effect.Builder, which rejects a
 * null or empty name and collects parameters until build creates the Effect.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * A wrapper class to hold name and params of effects
 */
public class Effect {
  public String name;
  public Map<String, Object> params;

  public Effect(Builder builder) {
    this.name = builder.name;
    // The Effect keeps the builder's own map, so withParam calls made after build still change
    // this Effect's params.
    this.params = builder.params;
  }

  public String getName() {
    return name;
  }

  public Map<String, Object> getParams() {
    return params;
  }

  public static class Builder {
    public String name;
    public Map<String, Object> params;

    public Builder(@NonNull String name) throws RuntimeException {
      this.params = new HashMap<>();
      if (TextUtils.isEmpty(name)) {
        throw new RuntimeException(
            "Effect name cannot be empty."
                + "Please provide effect name from EffectFactory");
      }
      this.name = name;
    }

    /**
     * A repeated parameter name replaces the earlier value.
     */
    public Builder withParam(@NonNull String name, Object value) {
      this.params.put(name, value);
      return this;
    }

    public Effect build() {
      return new Effect(this);
    }
  }
}
