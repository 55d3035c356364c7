/*
 * Holds an immutable pair of a maximum value and an enabled flag, made either directly through the
 * constructor or through a mutable Builder whose fields start at the unlimited size and the
 * disabled flag. DEFAULT is the instance those same starting values produce.
 */
package com.dalveren.react_lib.core;

public class CacheLimit {
    /**
     * Default unlimited size
     */
    public static final int DEFAULT_UNLIMITED_SIZE = Integer.MAX_VALUE;

    /**
     * Default enabled flag
     */
    public static final boolean DEFAULT_ENABLED = false;

    /**
     * Default cache limit
     */
    public static final CacheLimit DEFAULT = new CacheLimit(DEFAULT_UNLIMITED_SIZE, DEFAULT_ENABLED);

    /**
     * 最大值
     */
    public final int maxValue;

    /**
     * 是否开启, 默认不开启
     */
    public final boolean enabled;

    public CacheLimit(int maxValue, boolean enabled) {
        this.maxValue = maxValue;
        this.enabled = enabled;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public int maxValue = DEFAULT_UNLIMITED_SIZE;
        public boolean enabled = DEFAULT_ENABLED;

        public Builder setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Each call makes a new CacheLimit from the current field values, so one Builder can
         * produce several instances, and later setter calls leave instances already built
         * unchanged.
         */
        public CacheLimit build() {
            return new CacheLimit(maxValue, enabled);
        }
    }
}
