/*
 * Loads an extension table that it receives as a map of string keys to string values.
 */
package com.dalveren.bke.lib.processor.tee.api.interfaces;

import java.util.Map;

public interface ITeConfigLoader {
    /**
     * 加载扩展表
     */
    void loadTeConfigTable(Map<String, String> tableMap);
}
