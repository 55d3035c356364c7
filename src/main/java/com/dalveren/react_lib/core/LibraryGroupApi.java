/*
 * Empty interface restricted by RestrictTo to the same library group.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LibraryGroupApi {
}
