package com.dalveren.react_lib.core;

public class NullResultFactory implements InstanceFactory {
    @Override
    public Converter create(Class cls) throws Exception {
        return null;
    }
}
