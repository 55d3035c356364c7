/*
 * Data loader that runs a traceroute to a host and returns the result. A Builder collects host,
 * timeout and probe count and rejects an empty host. load runs TraceRouteRunner synchronously,
 * logs the filled result, hands it to any set callback and returns it.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;

public class TraceRouteTask extends DataLoader<TraceRouteResult> {
  public final String host;
  public final int count;
  public final int timeoutMs;

  public static Builder newBuilder(String host) {
    return new Builder().setHost(host);
  }

  public TraceRouteTask(String host, int timeoutMs, int sendCount) {
    this.host = host;
    this.count = sendCount;
    this.timeoutMs = timeoutMs;
  }

  @Override public String getKey() {
    // Keyed by the trace-route diagnosis type name, so every instance shares one key.
    return DiagnosisType.TRACE_ROUTE.getName();
  }

  @Override public TraceRouteResult load() {
    TraceRouteResult result = new TraceRouteResult();
    new TraceRouteRunner(timeoutMs, count)
        .run(HostUtils.parseHost(host),
            result);
    DiagnosisLogger.log(result.toString());

    if (callback != null) {
      callback.accept(result);
    }
    return result;
  }

  public static class Builder {
    /**
     * count and timeout stay 0 unless their setters are called.
     */
    public int count;
    public int timeout;
    public String host;

    public TraceRouteTask build() {
      if (TextUtils.isEmpty(host)) {
        throw new IllegalArgumentException("Missing target host.");
      }
      return new TraceRouteTask(host, timeout, count);
    }

    public TraceRouteTask.Builder setHost(String host) {
      this.host = host;
      return this;
    }

    public TraceRouteTask.Builder setTimeout(int timeout) {
      this.timeout = timeout;
      return this;
    }

    public TraceRouteTask.Builder setCount(int count) {
      this.count = count;
      return this;
    }
  }
}
