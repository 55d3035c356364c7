/*
 * Declares options that expose an OptionsResult and accept a label through a builder-style method.
 */
package com.dalveren.react_lib.core;

public interface RenderOptions extends BaseOptions {

    @ConfigAnnotation
    OptionsResult getOptions();

    @BuilderAnnotation
    RenderOptions withLabel(String label);
}
