/*
 * Marks a class, at runtime and inherited by its subclasses, with the EventHandlers.Handler type
 * it binds to; EventHandlerBindingProcessor processes the annotation.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@ProcessedBy(EventHandlerBindingProcessor.class)
public @interface EventHandlerBinding {
    Class<? extends EventHandlers.Handler> value();
}
