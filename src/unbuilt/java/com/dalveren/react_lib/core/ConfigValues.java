/*
 * Immutable value type with twelve nullable properties, eleven strings and one Integer in slot 6.
 * AutoValue generates it as AutoValue_ConfigValues, with value-based equals, hashCode and
 * toString. Instances come only from builder(). Because every property is @Nullable, AutoValue
 * treats each as optional, so build() leaves any unset slot null.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ConfigValues {
  @Nullable
  public abstract String getSlot1();

  @Nullable
  public abstract String getSlot2();

  @Nullable
  public abstract String getSlot3();

  @Nullable
  public abstract String getSlot4();

  @Nullable
  public abstract String getSlot5();

  @Nullable
  public abstract Integer getSlot6();

  @Nullable
  public abstract String getSlot7();

  @Nullable
  public abstract String getSlot8();

  @Nullable
  public abstract String getSlot9();

  @Nullable
  public abstract String getSlot10();

  @Nullable
  public abstract String getSlot11();

  @Nullable
  public abstract String getSlot12();

  /**
   * Each call returns a new, empty builder, so builders share no state.
   */
  @NonNull
  public static ConfigValuesBuilder builder() {
    return new AutoValue_ConfigValues.Builder();
  }

  @AutoValue.Builder
  public abstract static class ConfigValuesBuilder {
    @NonNull
    public abstract ConfigValues build();

    @NonNull
    public abstract ConfigValuesBuilder setSlot1(@Nullable final String slot);

    @NonNull
    public abstract ConfigValuesBuilder setSlot2(@Nullable final String slot);

    @NonNull
    public abstract ConfigValuesBuilder setSlot3(@Nullable final String slot);

    @NonNull
    public abstract ConfigValuesBuilder setSlot4(@Nullable final String slot);

    @NonNull
    public abstract ConfigValuesBuilder setSlot5(@Nullable final String slot);

    /**
     * The only Integer slot; every other slot takes a String.
     */
    @NonNull
    public abstract ConfigValuesBuilder setSlot6(@Nullable final Integer slot);

    @NonNull
    public abstract ConfigValuesBuilder setSlot7(@Nullable final String slot);

    @NonNull
    public abstract ConfigValuesBuilder setSlot8(@Nullable final String slot);

    @NonNull
    public abstract ConfigValuesBuilder setSlot9(@Nullable final String slot);

    @NonNull
    public abstract ConfigValuesBuilder setSlot10(@Nullable final String slot);

    @NonNull
    public abstract ConfigValuesBuilder setSlot11(@Nullable final String slot);

    @NonNull
    public abstract ConfigValuesBuilder setSlot12(@Nullable final String slot);
  }
}
