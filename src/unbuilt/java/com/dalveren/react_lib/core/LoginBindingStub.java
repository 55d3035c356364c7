/*
 * Final subclass of BindingStubBase that adds no members.
 */
package com.dalveren.react_lib.core;

public final class LoginBindingStub extends BindingStubBase {
}
