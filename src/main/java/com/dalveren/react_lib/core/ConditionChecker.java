package com.dalveren.react_lib.core;

/**
 * 特定条件检查
 *
 */
public final class ConditionChecker {

    /**
     * 检测配置是否支持（当前始终返回false）
     * @param adapter 公共字段
     * @param key 配置Key
     * @return true：通过 false：未通过
     */
    public static boolean checkFeature(CerAdapter adapter, String key) {
        // Neither argument is read, so every check reports the feature as unsupported.
        return false;
    }
}
