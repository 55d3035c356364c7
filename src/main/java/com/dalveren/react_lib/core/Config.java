/*
 * Holds a set of text values (title, message, cancel text and confirm text) plus an enabled flag,
 * filled in through the nested Builder. Each setter stores one value and returns the builder, so
 * calls can be chained. build passes the builder to the Config constructor, which copies every
 * field at that moment.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public class Config {
  public String title;
  public String message;
  public String cancelText;
  public String confirmText;
  public boolean enabled = true;

  /**
   * The values are copied rather than the builder kept, so later builder changes do not reach a
   * Config that is already built; any text the builder never set stays null.
   */
  public Config(Builder builder) {
    this.title = builder.title;
    this.message = builder.message;
    this.cancelText = builder.cancelText;
    this.confirmText = builder.confirmText;
    this.enabled = builder.enabled;
  }

  public String getConfirmText() {
    return confirmText;
  }

  public String getMessage() {
    return message;
  }

  public String getCancelText() {
    return cancelText;
  }

  public String getTitle() {
    return title;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public static final class Builder {
    public String title;
    public String message;
    public String cancelText;
    public String confirmText;
    /**
     * Starts at true, so a Config built without setEnabled is enabled.
     */
    public boolean enabled = true;

    @NonNull
    public Builder setTitle(@NonNull String title) {
      this.title = title;
      return this;
    }

    @NonNull
    public Builder setMessage(@NonNull String message) {
      this.message = message;
      return this;
    }

    @NonNull
    public Builder setCancelText(@NonNull String cancelText) {
      this.cancelText = cancelText;
      return this;
    }

    @NonNull
    public Builder setConfirmText(@NonNull String confirmText) {
      this.confirmText = confirmText;
      return this;
    }

    @NonNull
    public Builder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @NonNull
    public Config build() {
      return new Config(this);
    }
  }
}
