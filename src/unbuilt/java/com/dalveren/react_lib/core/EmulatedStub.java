package com.dalveren.react_lib.core;

/**
 * Abstract and stateless, with only a no-argument constructor.
 */
@RetainedType
@GwtEmulatedTag(emulated = true)
public abstract class EmulatedStub {
  public EmulatedStub() {}
}
