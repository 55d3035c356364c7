/*
 * Declares one callback that receives a non-null Response2 per event.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public interface Callback5 {
    void onEvent(@NonNull Response2 response);
}
