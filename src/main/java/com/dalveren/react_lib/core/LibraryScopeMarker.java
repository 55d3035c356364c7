package com.dalveren.react_lib.core;

import androidx.annotation.RestrictTo;

/**
 * Empty marker interface restricted to use within this library.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryScopeMarker {
}
