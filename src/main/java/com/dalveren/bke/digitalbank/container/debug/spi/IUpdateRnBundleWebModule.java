/*
 * Contract for converting a manifest string into banking multi-RN config, which may throw
 * JsonConvertException, and for killing all processes.
 */
package com.dalveren.bke.digitalbank.container.debug.spi;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public interface IUpdateRnBundleWebModule {

    boolean convertManifestStringToBankingMultiRnConfig(String data) throws GsonUtils.JsonConvertException;

    void killAllProcess();
}
