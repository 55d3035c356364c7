/*
 * A ModuleHolder subclass that adds nothing; it only passes its EncryptingZipOutputStream to the
 * parent constructor.
 */
package com.dalveren.react_lib.core;

public class BaseModuleHolder extends ModuleHolder {
    public BaseModuleHolder(EncryptingZipOutputStream out) {
        super(out);
    }
}
