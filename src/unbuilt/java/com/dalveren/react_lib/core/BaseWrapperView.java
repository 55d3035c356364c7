/*
 * Subclass of WrappedInputStream that only passes a BaseInputStream up to its superclass.
 */
package com.dalveren.react_lib.core;

public class BaseWrapperView extends WrappedInputStream {
    public BaseWrapperView(BaseInputStream baseInputStream) {
        super(baseInputStream);
    }
}
