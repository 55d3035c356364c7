/*
 * Configuration interface for complex content, with a builder setter for mixed plus restriction
 * and extension accessors.
 */
package com.dalveren.react_lib.core;

@ConfigAnnotation("complexContent")
public interface ComplexType extends RenderOptions, BaseOptions {

    @BuilderAnnotation
    ComplexType setMixed(boolean mixed);

    @ConfigAnnotation
    XmlRestriction getRestriction();

    @ConfigAnnotation
    ExtensionType extension();

}
