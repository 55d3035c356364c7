/*
 * Contract for loading a URL into a typed response callback through a byte converter.
 */
package com.dalveren.react_lib.core;

public interface TypedLoader {

  @Deprecated
  <T> ResponseCallback3<T> load(String url, Class<T> clazz, ByteConverter<T, byte[]> converter);

  <T> ResponseCallback3<T> loadWithKey(String url, Class<T> clazz, EncodingSpec encodingSpec, ByteConverter<T, byte[]> converter);
}
