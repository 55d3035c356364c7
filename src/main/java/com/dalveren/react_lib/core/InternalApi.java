/*
 * Marker interface whose use RestrictTo limits to code within the same library.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface InternalApi {
}
