/*
 * Final, empty subclass of ReactRootBase that adds no behavior of its own.
 */
package com.dalveren.react_lib.core;

public final class ReactRootStub extends ReactRootBase {
}
