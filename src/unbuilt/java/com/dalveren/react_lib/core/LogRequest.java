/*
 * AutoValue value type for one log request. It holds an optional source code and source name, a
 * list of LogEvent2, a QoS tier and client info, plus two required long times. Instances come from
 * builder(), which returns the generated AutoValueLogRequest.Builder. build() fails if either time
 * was never set, while the nullable properties may be left out.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.QosTier;
import com.google.auto.value.AutoValue;
import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

@AutoValue
public abstract class LogRequest {

  @Nullable
  public abstract Integer logSourceCode();

  @Nullable
  public abstract String logSourceName();

  /**
   * In the encoded output this list is written under the field name logEvent.
   */
  @Nullable
  @Encodable.Field(name = "logEvent")
  public abstract List<LogEvent2> logEvents();

  @Nullable
  public abstract QosTier qosTier();

  @Nullable
  public abstract ClientInfo clientInfo();

  public abstract long requestTimeMs();

  public abstract long requestUptimeMs();

  @NonNull
  public static LogRequestBuilder builder() {
    return new AutoValueLogRequest.Builder();
  }

  @AutoValue.Builder
  public abstract static class LogRequestBuilder {

    @NonNull
    public abstract LogRequestBuilder setLogSourceCode(@Nullable Integer logSourceCode);

    /**
     * Convenience setter that takes a primitive int and boxes it before delegating, so it cannot
     * clear the value to null.
     */
    @NonNull
    public LogRequestBuilder withLogSourceCode(int logSourceCode) {
      return setLogSourceCode(logSourceCode);
    }

    @NonNull
    public abstract LogRequestBuilder setLogSourceName(@Nullable String logSourceName);

    /**
     * Same as setLogSourceName but declared non-null, while the abstract setter also accepts null.
     */
    @NonNull
    public LogRequestBuilder withLogSourceName(@NonNull String logSourceName) {
      return setLogSourceName(logSourceName);
    }

    @NonNull
    public abstract LogRequestBuilder setLogEvents(@Nullable List<LogEvent2> logEvents);

    @NonNull
    public abstract LogRequestBuilder setQosTier(@Nullable QosTier qosTier);

    @NonNull
    public abstract LogRequestBuilder setClientInfo(@Nullable ClientInfo clientInfo);

    @NonNull
    public abstract LogRequestBuilder setRequestTimeMs(long requestTimeMs);

    @NonNull
    public abstract LogRequestBuilder setRequestUptimeMs(long requestUptimeMs);

    @NonNull
    public abstract LogRequest build();
  }

}
