package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 资源内容
 */
public interface ContentResource {

    /**
     * 获取资源名称
     *
     * @return 名称
     */
    String getName();

    /**
     * 获取资源类型
     *
     * @return 资源内容类型
     */
    String getContentType();

    /**
     * 获取输入流
     *
     * @return {@link InputStream}
     * @throws IOException 文件加载异常
     */
    InputStream getInputStream() throws IOException;

    /**
     * 获取输出流
     *
     * @return {@link OutputStream}
     * @throws IOException 文件加载异常
     */
    OutputStream getOutputStream() throws IOException;
}
