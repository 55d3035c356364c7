package com.dalveren.bke.lib.processor.tee.api.interfaces;

/**
 * 检测接口
 */
public interface ISecurityDetector {
    /**
     * 检测逻辑
     */
    void detect(String paramsString);
}
