/*
 * A mutable bag of request and display settings with public fields, plain getters and setters, and
 * defaults set at declaration. fromConfig is the only place values are derived: it starts from the
 * defaults and copies six values from a VideoConfig over them. Setters store values as given, with
 * no range or null checks, and nothing here keeps fields consistent with each other.
 */
package com.dalveren.react_lib.core;

import java.util.Map;

public class RequestOptions3 {
    /**
     * These initial values are what fromConfig returns for a null config, and what any field not
     * copied from a VideoConfig keeps.
     */
    public boolean cacheEnabled = true;
    public String path;
    public String name;
    public String cookie;
    public Map<String, String> headers;
    public String userAgent;
    public float maxZoom = 5;
    public float minZoom = 5;
    public float zoom = 1;
    public int retryCount = 3;
    public int width = 800;
    public String url;
    public boolean enabled = true;
    /**
     * type and legacyLevel start at 0 and are read or written only through deprecated accessors.
     */
    public int type;
    public int threadCount = 3;
    public boolean verbose = false;
    public boolean flagged = false;
    public boolean locked = false;
    public boolean visible = true;
    public boolean interactive = true;
    public boolean compressed = false;
    public int legacyLevel = 0;
    public int delay = 500;

    /**
     * Returns a new instance on every call, never null.
     */
    public static RequestOptions3 fromConfig(VideoConfig config) {
        RequestOptions3 options = new RequestOptions3();

        if (config != null) {
            // 配置覆寫默認配置
            options.setRetryCount(config.getMinLevel());
            options.setThreadCount(config.getMaxLevel());
            options.setInteractive(config.isDebug());
            options.setVisible(config.isLooping());
            options.setCompressed(config.isCached());
            options.setDelay(config.getDuration());
        }

        return options;
    }

    /**
     * Sets only the lower bound; nothing checks it against maxZoom or zoom.
     */
    public void setMinZoom(float min) {
        minZoom = min;
    }

    @Deprecated
    public void setType(int type) {
        this.type = type;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public int getThreadCount() {
        return threadCount;
    }

    /**
     * Returns the stored map itself rather than a copy, so a caller's changes show in this object.
     */
    @Deprecated
    public Map<String, String> getHeaders() {
        return headers;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public int getDelay() {
        return delay;
    }

    @Deprecated
    public int getLegacyLevel() {
        return this.legacyLevel;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getWidth() {
        return width;
    }

    public String getUrl() {
        return url;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getCookie() {
        return cookie;
    }

    @Deprecated
    public String getName() {
        return name;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public String getPath() {
        return path;
    }

    @Deprecated
    public void setLegacyLevel(int level) {
        this.legacyLevel = level;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Deprecated
    public int getType() {
        return type;
    }

    public float getZoom() {
        return zoom;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setUserAgent(String agent) {
        this.userAgent = agent;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Deprecated
    public void setName(String name) {
        this.name = name;
    }

    public void setMaxZoom(float max) {
        this.maxZoom = max;
    }

    /**
     * Any int is accepted, including zero or negative counts.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setThreadCount(int count) {
        this.threadCount = count;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Deprecated
    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    @Deprecated
    public void setHeaders(Map<String, String> headers) {
        // Keeps the caller's map reference, so later changes the caller makes to that map are
        // visible here.
        this.headers = headers;
    }

    @Deprecated
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }
}
