/*
 * Holds a Sentry envelope together with an optional, possibly null hint in two public mutable
 * fields.
 */
package io.sentry.transport;

import com.dalveren.react_lib.core.Nullable2;

import io.sentry.SentryEnvelope;

final class CachedEnvelope {
  public SentryEnvelope envelope;
  @Nullable2 public Object hint;

  public CachedEnvelope(SentryEnvelope envelope, @Nullable2 Object hint) {
    this.envelope = envelope;
    this.hint = hint;
  }
}
