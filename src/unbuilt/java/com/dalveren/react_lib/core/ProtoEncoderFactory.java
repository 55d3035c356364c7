/*
 * Creates ApiRequestExecutor instances for a key, each sharing this factory's TransportContext and
 * ResultCallback3, but only for encodings in the set given at construction. load asks for the
 * "proto" encoding, so that encoding must be in the set for load to succeed.
 */
package com.dalveren.react_lib.core;

import java.util.Set;

/**
 * Factory that creates transports for a set of supported encodings.
 * By default it will encode the messages using proto buffers.
 */
public final class ProtoEncoderFactory implements TypedLoader {

  public final TransportContext transportFactory;
  public final ResultCallback3 transformBuilder;
  public final Set<EncodingSpec> supportedEncodings;

  public ProtoEncoderFactory(
          Set<EncodingSpec> supportedEncodings,
          TransportContext cct,
          ResultCallback3 transformBuilder) {
    this.supportedEncodings = supportedEncodings;
    this.transportFactory = cct;
    this.transformBuilder = transformBuilder;
  }

  @Override
  public <T> ResponseCallback3<T> loadWithKey(
          String key,
          Class<T> type,
          EncodingSpec encoding,
          PayloadTransformer<T, byte[]> transform) {
    // An unsupported encoding throws IllegalArgumentException naming the supported set, before any
    // executor is built.
    if (!supportedEncodings.contains(encoding)) {
      throw new IllegalArgumentException(
              String.format(
                      "%s is not supported byt this factory. Supported encodings are: %s.",
                      encoding, supportedEncodings));
    }
    return new ApiRequestExecutor<>(
            transportFactory, key, encoding, transform, transformBuilder);
  }

  @Override
  public <T> ResponseCallback3<T> load(
          String key,
          Class<T> type,
          PayloadTransformer<T, byte[]> transform) {
    // Builds EncodingSpec.of("proto") on each call and goes through the same support check as
    // loadWithKey.
    return loadWithKey(key, type, EncodingSpec.of("proto"), transform);
  }
}
