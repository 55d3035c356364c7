/*
 * Declares a single method that builds an Intent from a RouteInterceptor.
 */
package com.dalveren.react_lib.core;

import android.content.Intent;

public interface IntentFactory {
    Intent createIntent(RouteInterceptor interceptor);
}
