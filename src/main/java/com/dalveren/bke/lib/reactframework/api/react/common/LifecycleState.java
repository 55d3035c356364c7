/*
 * Enumerates three lifecycle states, running from before creation through resumed.
 */
package com.dalveren.bke.lib.reactframework.api.react.common;

public enum LifecycleState {
  BEFORE_CREATE,
  BEFORE_RESUME,
  RESUMED,
}
