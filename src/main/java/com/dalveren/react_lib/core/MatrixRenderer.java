package com.dalveren.react_lib.core;

import com.dalveren.sz.math.SSZMatrix4;

/**
 * Call init first and draw only after it returns true. Release frees what init set up.
 */
public interface MatrixRenderer {

    /**
     * 初始化
     *
     * @return true: 初始化成功 false: 初始化失败
     */
    boolean init();

    /**
     * 渲染画面
     *
     * @param projectionMatrix 投影矩阵
     * @param vMatrix          相机矩阵
     * @param modelMatrix      模型变换矩阵
     * @param textureId        texture ID
     */
    void draw(SSZMatrix4 projectionMatrix, SSZMatrix4 vMatrix, SSZMatrix4 modelMatrix, int textureId);

    /**
     * 释放资源
     */
    void release();

}
