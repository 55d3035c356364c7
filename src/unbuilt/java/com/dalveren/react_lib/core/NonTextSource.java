/*
 * Parameter descriptor base that answers false to both isText and isCollection; subclasses supply
 * the rest.
 */
package com.dalveren.react_lib.core;

public abstract class NonTextSource implements ParamDescriptor {

    @Override
    public boolean isText() {
        return false;
    }

    @Override
    public boolean isCollection() {
        return false;
    }
}
