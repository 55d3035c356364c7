/*
 * Contract for building a ViewResolver from a ReactInstance2 and a tag.
 */
package com.dalveren.react_lib.core;

public interface ComponentFactory2 {
    ViewResolver create(ReactInstance2 component, int tag);
}
