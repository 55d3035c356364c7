package com.dalveren.react_lib.core;
import com.airbnb.lottie.animation.content.Content;

import android.graphics.Path;

/**
 * Path objects provider
 */
public interface PathProvider extends Content {

    /**
     * 获取path路径对象
     */
    Path getPath();
}
