package com.dalveren.react_lib.core;

/**
 * Returns null for every type, so callers must handle a missing converter.
 */
public class NullModuleProvider implements InstanceFactory {
    @Override
    public Converter create(Class type) throws Exception {
        return null;
    }
}
