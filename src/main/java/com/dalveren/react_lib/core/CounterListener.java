/*
 * Receives updated counters in the map's insertion order.
 */
package com.dalveren.react_lib.core;

import java.util.LinkedHashMap;

public interface CounterListener {
  public void onCountersUpdated(LinkedHashMap<Integer, Long> counters);
}
