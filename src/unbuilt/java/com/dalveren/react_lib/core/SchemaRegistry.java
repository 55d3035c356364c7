/*
 * Process-wide registry, reached through INSTANCE, that keeps one cached per-class object for each
 * message class. It routes merge, write, initialization and immutability calls on a message to
 * that object. getSchemaOf takes the message's runtime class. getSchema looks that class up in a
 * ConcurrentHashMap and, on a miss, builds an entry with MessageSchemaFactory and publishes it
 * through putIfAbsent. When threads miss at the same moment, each may build an entry, but all of
 * them end up with whichever entry was stored first.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.Writer;
import com.google.protobuf.h0;
import com.google.protobuf.h1;
import com.google.protobuf.w;
import com.google.protobuf.w0;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Singleton which manages schemas for proto messages, cached by message type.
 */
public final class SchemaRegistry {

  /**
   * Singleton accessor.
   */
  public static SchemaRegistry getInstance() {
    return INSTANCE;
  }

  public <T> void mergeFrom(T message, com.google.protobuf.d1 reader, w extensionRegistry) throws IOException {
    getSchemaOf(message).ˎ(message, reader, extensionRegistry);
  }

  public <T> void writeTo(T message, Writer writer) throws IOException {
    getSchemaOf(message).ˊ(message, writer);
  }

  public <T> boolean isInitialized2(T message) {
    return getSchemaOf(message).isInitialized(message);
  }

  public <T> void makeImmutable2(T message) {
    getSchemaOf(message).makeImmutable(message);
  }

  /**
   * Keys on the runtime class, so an instance of a subclass gets its own cache entry rather than
   * sharing one with its declared type.
   */
  public <T> h1<T> getSchemaOf(T message) {
    @SuppressWarnings("unchecked")
    Class<T> clazz = (Class<T>) message.getClass();
    return getSchema(clazz);
  }

  /**
   * Merges from the given reader using the empty extension registry.
   */
  public <T> void mergeFromDefault(T message, com.google.protobuf.d1 reader) throws IOException {
    mergeFrom(message, reader, w.ˏ());
  }

  public <T> com.google.protobuf.h1<T> getSchema(Class<T> messageType) {
    h0.ᐝ(messageType, "messageType");
    @SuppressWarnings("unchecked")
    h1<T> schema = (h1<T>) schemaCache.get(messageType);
    if (schema != null) {
      return schema;
    }

    // Two threads can both reach this point for the same class. putSchemaIfAbsent keeps only the
    // first stored entry, and the losing thread returns that entry instead of its own, so every
    // caller sees the same instance.
    schema = (h1<T>) schemaFactory.createSchema(messageType);
    h1<T> previous = (h1<T>) putSchemaIfAbsent(messageType, schema);
    return previous != null ? previous : schema;
  }

  public final SchemaFactory schemaFactory;
  public static final SchemaRegistry INSTANCE = new SchemaRegistry();

  /**
   * The cache of schemas for different message types.
   */
  public final ConcurrentMap<Class<?>, h1<?>> schemaCache = new ConcurrentHashMap<Class<?>, h1<?>>();

  public SchemaRegistry() {
    schemaFactory = new MessageSchemaFactory();
  }

  public h1<?> putSchemaIfAbsent(Class<?> messageType, h1<?> schema) {
    h0.ᐝ(messageType, "messageType");
    h0.ᐝ(schema, "schema");
    return schemaCache.putIfAbsent(messageType, schema);
  }

  /**
   * Unlike putSchemaIfAbsent, this overwrites any cached entry, so callers that already fetched
   * the old one keep using it.
   */
  public h1<?> putSchema(Class<?> messageType, h1<?> schema) {
    h0.ᐝ(messageType, "messageType");
    h0.ᐝ(schema, "schema");
    return schemaCache.put(messageType, schema);
  }

  /**
   * Adds up ˑ() over the cached entries that are w0 instances and skips all others; an empty cache
   * gives 0.
   */
  public int computeTotalSize() {
    int totalSize = 0;
    for (h1<?> schema : schemaCache.values()) {
      if (schema instanceof w0) {
        totalSize += ((w0)schema).ˑ();
      }
    }
    return totalSize;
  }
}
