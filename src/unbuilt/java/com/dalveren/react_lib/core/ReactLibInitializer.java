package com.dalveren.react_lib.core;

public class ReactLibInitializer extends BaseInitializer {
    @Override
    public void init() {
        // Base initialization runs before the factories are installed.
        super.init();
        setComponentFactory(new ComponentFactory());
        setRenderFactory(new d1a());
    }
}
