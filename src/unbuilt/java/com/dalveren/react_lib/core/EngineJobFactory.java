/*
 * Builds an EngineCacheKey from a load's model, signature, size, transformations, resource and
 * transcode classes and options. Each argument is passed straight through in the same order, and
 * the factory keeps no state.
 */
package com.dalveren.react_lib.core;

import java.util.Map;

public class EngineJobFactory {
    public EngineCacheKey createRequest(
            Object model,
            DigestWritable signature,
            int width,
            int height,
            Map<Class<?>, ImageTransformation<?>> transformations,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            Options options) {
        return new EngineCacheKey(
                model,
                signature,
                width,
                height,
                transformations,
                resourceClass,
                transcodeClass,
                options
        );
    }
}
