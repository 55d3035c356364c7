package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.sz.player.base.BasePlayer;

/**
 * 播放器工厂接口，生成播放器实例。
 * 
 * @param <P> 播放器类型
 */
public interface PlayerFactory<P extends BasePlayer> {
    
    /**
     * 创建播放器实例
     *
     * @param context 上下文
     * @param config 播放器配置
     * @return 播放器实例
     */
    P createPlayer(Context context, VideoConfig config);
}
