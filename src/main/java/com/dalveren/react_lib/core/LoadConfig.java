/*
 * Holds mutable loading settings as public int fields with getters and setters: timeout, delay,
 * retry limit, page size and an item cap. The no-argument constructor seeds them with defaults.
 */
package com.dalveren.react_lib.core;

public class LoadConfig {
    public int timeoutMs;
    public int delayMs;
    public int maxRetries;
    public int pageSize;
    public int maxItems;

    public LoadConfig() {
        // The defaults are a 1000 ms timeout, a 500 ms delay, 30 retries, pages of 10 and at most
        // 50 items. No setter checks its range, so zero or negative values are stored as given.
        setTimeoutMs(1000);
        setDelayMs(500);
        setMaxRetries(30);
        setPageSize(10);
        setMaxItems(50);
    }
    
    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setDelayMs(int delayMs) {
        this.delayMs = delayMs;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getDelayMs() {
        return delayMs;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public int getMaxItems() {
        return maxItems;
    }
}
