package com.dalveren.react_lib.core;

/**
 * Something that can be initialized.
 */
public interface Initializable {

    /**
     * Takes no arguments and returns nothing, so any setup state lives in the implementing object.
     */
    void initialize();
}
