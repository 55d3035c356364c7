/*
 * Creates a protobuf schema object typed to the given message class.
 */
package com.dalveren.react_lib.core;

public interface SchemaFactory {
    <T> com.google.protobuf.h1<T> createSchema(Class<T> messageType);
}
