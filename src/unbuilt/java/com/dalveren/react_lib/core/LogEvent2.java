/*
 * Describes one log event as an immutable AutoValue type whose implementation and builder are
 * generated as AutoValue_LogEvent2. Callers start from builder() or from one of the two helpers
 * that pre-fill the transport name or the payload, call the remaining setters, and finish with
 * build(). Properties marked @Nullable may stay unset, but build() throws if a primitive timing
 * such as eventMillis, eventUptime or uptimeMillis was never set.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LogEvent2 {

  @Nullable
  public abstract String getTransportName();

  public abstract long getEventMillis();

  @Nullable
  public abstract Integer getCode();

  public abstract long getEventUptime();

  public abstract long getUptimeMillis();

  @Nullable
  public abstract byte[] getPayload();

  @Nullable
  public abstract NetworkConnectionInfo getNetworkInfo();

  @NonNull
  public static Builder builderWithTransportName(@NonNull String transportName) {
    return builder().setTransportName(transportName);
  }

  @NonNull
  public static Builder builderWithPayload(@NonNull byte[] payload) {
    return builder().setPayload(payload);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    @NonNull
    public abstract Builder setTransportName(@Nullable String transportName);

    @NonNull
    public abstract Builder setEventMillis(long eventMillis);

    @NonNull
    public abstract Builder setCode(@Nullable Integer code);

    @NonNull
    public abstract Builder setEventUptime(long eventUptime);

    @NonNull
    public abstract Builder setUptimeMillis(long uptimeMillis);

    @NonNull
    public abstract Builder setPayload(@Nullable byte[] payload);

    @NonNull
    public abstract Builder setNetworkInfo(@Nullable NetworkConnectionInfo networkInfo);

    @NonNull
    public abstract LogEvent2 build();
  }

  /**
   * Returns an empty generated builder; each setter returns it for chaining.
   */
  public static Builder builder() {
    return new AutoValue_LogEvent2.Builder();
  }
}
