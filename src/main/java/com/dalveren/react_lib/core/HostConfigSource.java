package com.dalveren.react_lib.core;

import com.dalveren.lib.integrate.config.HostConfig;

import java.util.List;

/**
 * Provides a list of host configs.
 */
public interface HostConfigSource {

  /**
   * The list of host configs provided by this source
   */
  List<HostConfig> getHostConfigs();

  /**
   * The timestamp of the host configs of this source
   */
  long getTimestamp();

  /**
   * Check if the host config source is enabled.
   *
   * @return boolean flag
   */
  boolean isEnabled();
}
