/*
 * Mutable settings for playback: flags, quality and level bounds, retry counts, request headers,
 * output path, timing, and the player and render view factories. Every field is public, and every
 * setter is a plain assignment with no range or null checks. So minLevel above maxLevel, or a
 * negative duration, is stored as given.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.player.base.BasePlayer;

import java.util.Map;

public class VideoConfig {
    /**
     * Defaults to "mp4"; setFormat replaces it without any check.
     */
    public String format = "mp4";
    public boolean visible = true;
    public boolean enabled = true;
    public boolean muted = false;
    public boolean looping = false;
    public boolean cached = false;
    public boolean debug = false;
    public int quality;
    /**
     * Both bounds start at 3, so min and max agree until one is set.
     */
    public int minLevel = 3;
    public int maxLevel = 3;
    public int maxRetry = 10;
    /**
     * Both counters are only stored here; retryCount starts at 0 and maxRetry at 10.
     */
    public int retryCount = 0;
    /**
     * Null until setHeaders; getHeaders returns the same map it was given, so changes through
     * either reference are shared.
     */
    public Map<String, String> headers;
    public String outputPath;
    public int duration;
    public int startOffset;
    /** Player view settings: the media url, where playback starts, how frames are fitted and turned. */
    public String url;
    /**
     * Has no setter in this class; it is written through the public field.
     */
    public long startPosition;
    public int renderMode;
    public int renderRotation;
    /**
     * Typed with a wildcard so a factory for any BasePlayer subclass fits; getPlayerFactory casts
     * it back.
     */
    public PlayerFactory<? extends BasePlayer> playerFactory;
    public RenderViewFactory renderFactory;

    public VideoConfig() {
        // Runs during construction, before a subclass's field initializers and constructor body,
        // so an override must not rely on subclass fields being set yet.
        registerFactories();
    }

    /** Subclasses install their player and render view factories here. */
    public void registerFactories() {
    }

    public void setPlayerFactory(PlayerFactory<? extends BasePlayer> playerFactory) {
        this.playerFactory = playerFactory;
    }

    /**
     * The cast is unchecked: the caller picks P, and a factory for another player type fails with
     * ClassCastException later, where a P is expected, not here.
     */
    @SuppressWarnings("unchecked")
    public <P extends BasePlayer> PlayerFactory<P> getPlayerFactory() {
        return (PlayerFactory<P>) playerFactory;
    }

    public void setRenderFactory(RenderViewFactory renderFactory) {
        this.renderFactory = renderFactory;
    }

    public RenderViewFactory getRenderViewFactory() {
        return renderFactory;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public int getRenderRotation() {
        return renderRotation;
    }

    /** Every track plays at full volume unless the config is muted. */
    public float getTrackVolume(String track) {
        return muted ? 0f : 1f;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isCached() {
        return cached;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLooping() {
        return looping;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
