/*
 * Abstract base with only a public no-argument constructor, marked GWT-emulated.
 */
package com.dalveren.react_lib.core;
import com.google.common.annotations.GwtCompatible;

@RetainedType
@GwtCompatible(emulated = true)
public abstract class EmulatedStub {
  public EmulatedStub() {}
}
