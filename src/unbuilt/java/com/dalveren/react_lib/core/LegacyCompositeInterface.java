package com.dalveren.react_lib.core;

/**
 * Deprecated interface combining {@link ValueSource2} and {@link GlideModuleCallback}.
 */
@Deprecated
public interface LegacyCompositeInterface extends ValueSource2, GlideModuleCallback {
}
