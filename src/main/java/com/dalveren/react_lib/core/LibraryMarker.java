/*
 * Empty marker interface whose use is restricted to the library scope.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryMarker {
}
