package com.dalveren.react_lib.core;

import java.util.Map;

/**
 * 用于提供 Header 参数
 */
public interface HeaderProvider {
    /**
     * 获取需要添加到 Header 中的参数
     *
     * @return 头信息的 Map，键为 Header 名称，值为 Header 值
     */
    Map<String, String> getHeaders();
}
