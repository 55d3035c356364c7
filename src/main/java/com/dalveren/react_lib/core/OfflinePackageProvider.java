/*
 * Interface supplying an array of offline package protocol objects.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.web.offline.protocol.OfflinePackageProtocol;

public interface OfflinePackageProvider {
  OfflinePackageProtocol[] getOfflinePackageProtocols();
}
