/*
 * Runs the parent VideoConfig's factory registrations first, then sets the player and render
 * factories.
 */
package com.dalveren.react_lib.core;

public class ReactLibInitializer extends VideoConfig {
    @Override
    public void registerFactories() {
        super.registerFactories();
        setPlayerFactory(new ComponentViewFactory());
        setRenderFactory(new TextureRenderViewFactory());
    }
}
