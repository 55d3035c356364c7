/*
 * Final subclass of StubBase that adds no members, so all of its behaviour is inherited.
 */
package com.dalveren.react_lib.core;

public final class ConcreteStub extends StubBase {
}
