package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 模糊功能策略接口
 */
public interface BlurStrategy {
    /**
     * 初始化模糊功能.
     *
     * @param context    上下文
     * @param sampleView 采样位图
     * @param radius     模糊半径
     */
    boolean initBlur(Context context, Bitmap sampleView, float radius);

    /**
     * 模糊位图
     *
     * @param inBitmap  采样位图
     * @param outBitmap 输出位图
     */
    void blurBitmap(Bitmap inBitmap, Bitmap outBitmap);

    /**
     * 释放资源
     */
    void release();
}
