/*
 * Holds playback settings on top of ReactLibInitializer and registers ComponentViewFactory as the
 * player factory and TextureRenderViewFactory as the render factory. It implements RetryConfig, so
 * PlayerRetryPolicy reads its retry count and interval. SSZVideoView reads the loop flag, the tick
 * interval and startHandled, the last acting as a one-time guard on starting playback.
 */
package com.dalveren.sz.sszplayer;

import com.dalveren.react_lib.core.ComponentViewFactory;
import com.dalveren.react_lib.core.ReactLibInitializer;
import com.dalveren.react_lib.core.TextureRenderViewFactory;

public class PlayerConfig extends ReactLibInitializer implements PlayerRetryPolicy.RetryConfig {
    /**
     * SSZVideoView falls back to the same 18 ms when its config is not a PlayerConfig.
     */
    public static final int DEFAULT_INTERVAL_MS = 18;
    public boolean startHandled = false, autoPlay = false;
    public int
            maxRetryCount = PlayerRetryPolicy.DEFAULT_RETRY_COUNT,
            retryIntervalSeconds = 3;
    public int intervalMs = DEFAULT_INTERVAL_MS;
    public boolean loop = false;

    @Override
    public void registerFactories() {
        super.registerFactories();
        setPlayerFactory(new ComponentViewFactory());
        setRenderFactory(new TextureRenderViewFactory());
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isStartHandled() {
        return startHandled;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    @Override
    public int getMaxRetries() {
        return maxRetryCount;
    }

    @Override
    public int getRetryIntervalSeconds() {
        return retryIntervalSeconds;
    }

    public void setRetryIntervalSeconds(int retryIntervalSeconds) {
        this.retryIntervalSeconds = retryIntervalSeconds;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setIntervalMs(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setStartHandled(boolean startHandled) {
        this.startHandled = startHandled;
    }

    public int getIntervalMs() {
        return intervalMs;
    }
}
