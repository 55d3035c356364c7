/*
 * Listener receiving integer state flags together with two boolean modifiers.
 */
package com.dalveren.react_lib.core;

public interface FlagsCallback {
  void onStateChanged(int stateFlags, boolean useTotalStateAsPrimary, boolean stateChanged);
}
