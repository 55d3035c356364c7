/*
 * Single method that builds a TransportBackend for a given CommandEntity.
 */
package com.dalveren.react_lib.core;

public interface ProcessorFactory {
    TransportBackend create(CommandEntity commandEntity);
}
