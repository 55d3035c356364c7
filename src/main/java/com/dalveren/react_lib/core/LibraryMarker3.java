/*
 * Empty interface whose use RestrictTo limits to code inside the same library.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryMarker3 {
}
