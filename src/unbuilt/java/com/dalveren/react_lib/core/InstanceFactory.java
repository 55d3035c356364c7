package com.dalveren.react_lib.core;

public interface InstanceFactory {

    /**
     * Builds a Converter for the given class. It may throw any exception back to the caller.
     */
    public abstract Converter create(Class type) throws Exception;
}
