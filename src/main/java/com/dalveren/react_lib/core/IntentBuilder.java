/*
 * Fluent builder contract for opening a page. Each setter returns the builder so that calls chain,
 * and together they describe the target, flags, data, extras, transition animations, request code
 * and interceptors. The chain ends either in build, which yields an Intent, or in start, which
 * opens the page directly.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public interface IntentBuilder {
  IntentBuilder setFlags(int flags);

  IntentBuilder setFlag(boolean flag);

  IntentBuilder setOptions(Request3 options);

  IntentBuilder setAction(String action);

  IntentBuilder setTransition(int enterAnim, int exitAnim);

  IntentBuilder setRoute(RequestHandler2 routeHandler);

  IntentBuilder setData(Uri data);

  IntentBuilder setContext(Context context);

  IntentBuilder setRequestCode(int requestCode);

  IntentBuilder setDataAndType(Uri data, String type);

  IntentBuilder setUri(Uri uri);

  IntentBuilder setType(String type);

  IntentBuilder setExtras(Bundle extras);

  IntentBuilder setClassName(String className);

  Intent build(Context context);

  IntentBuilder putExtra(String name, Object value);

  IntentBuilder setTargetWithCode(RequestHandler2 navigatorHandler, int requestCode);

  IntentBuilder withBundle(Bundle bundle);

  IntentBuilder withExtras(Bundle extras);

  /**
   * Registers an interceptor with a priority; the order that the priority imposes is left to the
   * implementation.
   */
  IntentBuilder withInterceptor(RequestHandler2 interceptor, int priority);

  /**
   * Starts the page; false when no route table holds the path (nothing is opened).
   */
  boolean start(Context context);
}
