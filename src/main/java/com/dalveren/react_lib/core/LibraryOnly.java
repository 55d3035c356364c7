/*
 * Empty marker interface that AndroidX RestrictTo limits to use inside its own library.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryOnly {
}
